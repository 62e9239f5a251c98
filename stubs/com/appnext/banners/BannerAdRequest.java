// Stand-in for Appnext's banner request: carries nothing.
package com.appnext.banners;

public class BannerAdRequest {
}
