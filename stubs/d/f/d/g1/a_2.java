// Stand-in for the mediation banner listener d.f.d.g1.a_2.
package d.f.d.g1;

import d.f.d.d1.c_2;

public interface a_2 {
    void a(c_2 error);

    void b();

    void c();
}
