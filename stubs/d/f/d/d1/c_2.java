// Stand-in for the mediation error d.f.d.d1.c_2: carries nothing.
package d.f.d.d1;

public class c_2 {
}
