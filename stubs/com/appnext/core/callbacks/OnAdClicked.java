// Stand-in for Appnext's ad-clicked callback.
package com.appnext.core.callbacks;

public interface OnAdClicked {
    void adClicked();
}
