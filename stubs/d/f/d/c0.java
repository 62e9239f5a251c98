// Stand-in for the mediation banner view d.f.d.c0: an empty view.
package d.f.d;

import android.content.Context;
import android.widget.FrameLayout;

public class c0 extends FrameLayout {
    d.f.d.g1.a_2 listener;

    public c0(Context context) {
        super(context);
    }

    public void setBannerListener(d.f.d.g1.a_2 listener) {
        this.listener = listener;
    }
}
