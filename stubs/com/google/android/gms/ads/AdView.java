// Stand-in for Google Mobile Ads' banner view: an empty view; loads do nothing (no listener can be set).
package com.google.android.gms.ads;

import android.content.Context;
import android.widget.FrameLayout;

public class AdView extends FrameLayout {
    public AdView(Context context) {
        super(context);
    }

    public void setAdSize(AdSize size) {
    }

    public void setAdUnitId(String adUnitId) {
    }

    /**
     * Size and unit id are never checked, whereas Google's AdView throws when loadAd runs with
     * either unset.
     */
    public void loadAd(AdRequest request) {
    }
}
