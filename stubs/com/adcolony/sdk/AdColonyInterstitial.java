// Stand-in for AdColony's interstitial: never made, since no request fills.
package com.adcolony.sdk;

public class AdColonyInterstitial {
    public void show() {
    }
}
