// Stand-in for Appnext's banner base view: an empty view; loads do nothing (no listener is set).
package com.appnext.banners;

import android.content.Context;
import android.widget.FrameLayout;

public class BaseBannerView extends FrameLayout {
    public BaseBannerView(Context context) {
        super(context);
    }

    public void setBannerSize(BannerSize size) {
    }

    public void setPlacementId(String placementId) {
    }

    public void loadAd(BannerAdRequest request) {
    }
}
