// Stand-in for Appnext's ad-opened callback.
package com.appnext.core.callbacks;

public interface OnAdOpened {
    void adOpened();
}
