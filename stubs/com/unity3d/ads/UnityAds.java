// Stand-in for Unity Ads: plain, initialize answers an error (no ads), nothing is ever ready.
package com.unity3d.ads;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

public class UnityAds {
    public enum UnityAdsError { INITIALIZE_FAILED }

    public enum FinishState { }

    // Listeners added since the last initialize and not removed: each hears the answer to the initialize that follows it.
    private static final Set<IUnityAdsListener> waiting = new LinkedHashSet<>();

    public static void addListener(IUnityAdsListener listener) {
        if (listener != null) waiting.add(listener);
    }

    public static void removeListener(IUnityAdsListener listener) {
        waiting.remove(listener);
    }

    public static void initialize(Activity activity, String gameId, boolean testMode) {
        if (waiting.isEmpty()) return;
        List<IUnityAdsListener> told = new ArrayList<>(waiting);
        // Listeners are dropped once answered; in Unity Ads an added listener keeps hearing events
        // until removeListener.
        waiting.clear();
        new Handler(Looper.getMainLooper()).post(() -> {
            for (IUnityAdsListener l : told) l.onUnityAdsError(UnityAdsError.INITIALIZE_FAILED, "No ads");
        });
    }

    public static boolean isReady(String placementId) {
        return false;
    }

    public static void show(Activity activity) {
    }
}
