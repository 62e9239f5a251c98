// Stand-in for the mediation offerwall listener d.f.d.g1.p.
package d.f.d.g1;

import d.f.d.d1.c_2;

public interface p {
    void p(boolean available);

    boolean m(int credits, int totalCredits, boolean totalCreditsFlag);

    void o(c_2 error);

    void r(c_2 error);

    void k();

    void s();
}
