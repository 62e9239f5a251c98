// Stand-in for the ad-mediation facade d.f.d.b0: plain, loads answer no fill, nothing is ever ready.
package d.f.d;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import d.f.d.d1.c_2;
import d.f.d.g1.k;
import d.f.d.g1.p;

public class b0 {
    public enum a_2 { BANNER, INTERSTITIAL, OFFERWALL }

    private static k interstitialListener;

    private static void post(Runnable r) {
        new Handler(Looper.getMainLooper()).post(r);
    }

    public static void b(Activity activity, String appKey, a_2 unit) {
    }

    public static c0 a(Activity activity, v size) {
        return new c0(activity);
    }

    public static void e(c0 banner) {
        d.f.d.g1.a_2 listener = banner.listener;
        if (listener != null) post(() -> listener.a(new c_2()));
    }

    public static void g(k listener) {
        interstitialListener = listener;
    }

    // Callers set the listener right after f(), so it is read when the post runs.
    public static void f() {
        post(() -> {
            if (interstitialListener != null) interstitialListener.a(new c_2());
        });
    }

    // No offerwall: answered through o(error), which the callers treat as failure (p(...) they count as ready).
    public static void h(p listener) {
        if (listener != null) post(() -> listener.o(new c_2()));
    }

    public static boolean c() {
        return false;
    }

    public static void i(String placement) {
    }

    public static boolean d() {
        return false;
    }

    public static void j(String placement) {
    }
}
