// Stand-in for Appnext's native ad: plain, loads answer no fill.
package com.appnext.nativeads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.ImageView;

import com.appnext.core.AppnextError;

public class NativeAd {
    private NativeAdListener listener;

    public NativeAd(Context context, String placementId) {
    }

    public void setPrivacyPolicyColor(int color) {
    }

    public void setAdListener(NativeAdListener listener) {
        this.listener = listener;
    }

    public void loadAd(NativeAdRequest request) {
        NativeAdListener l = listener;
        // Posts onError only, to the listener set before this call, whereas Appnext's loadAd
        // fetches an ad.
        if (l != null) new Handler(Looper.getMainLooper()).post(() -> l.onError(this, new AppnextError()));
    }

    public void downloadAndDisplayImage(ImageView view, String url) {
    }

    public String getIconURL() {
        return null;
    }

    public String getAdTitle() {
        return null;
    }

    public void setMediaView(MediaView view) {
    }

    public String getStoreRating() {
        return null;
    }

    public String getAdDescription() {
        return null;
    }

    public void registerClickableViews(NativeAdView view) {
    }

    public void setNativeAdView(NativeAdView view) {
    }
}
