// Stand-in for the mediation interstitial listener d.f.d.g1.k.
package d.f.d.g1;

import d.f.d.d1.c_2;

public interface k {
    void a(c_2 error);

    void b(c_2 error);

    void c();

    void d();

    void e();

    void f();

    void h();
}
