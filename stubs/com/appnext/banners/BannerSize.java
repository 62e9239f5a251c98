// Stand-in for Appnext's banner size.
package com.appnext.banners;

public class BannerSize {
    public static final BannerSize BANNER = new BannerSize();
}
