// Stand-in for AdColony: plain, interstitial requests answer not filled.
package com.adcolony.sdk;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

public class AdColony {
    /**
     * Does nothing, whereas AdColony's configure sets up its SDK.
     */
    public static void configure(Activity activity, String appId, String zoneId) {
    }

    public static void requestInterstitial(String zoneId, AdColonyInterstitialListener listener) {
        if (listener != null) new Handler(Looper.getMainLooper()).post(() -> listener.onRequestNotFilled(new AdColonyZone()));
    }
}
