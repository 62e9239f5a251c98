// Stand-in for Appnext's banner view: an empty view; loads do nothing (no listener is set).
package com.appnext.banners;

import android.content.Context;

public class BannerView extends BaseBannerView {
    public BannerView(Context context) {
        super(context);
    }
}
