// Stand-in for the mediation banner size d.f.d.v.
package d.f.d;

public class v {
    public static final v d = new v();
    public static final v e = new v();
}
