package zenrono.knock.lock.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Rect;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.ViewGroup;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import zenrono.knock.lock.Flow;
import zenrono.knock.lock.R;

/** Settings walks its stored interstitial and banner orders over the no-fill ad stand-ins. */
@RunWith(RobolectricTestRunner.class)
public class AdWaterfallTest {

    private static void storeOrders(String interstitials, int length, String banners, int bannerLength) {
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
                .putString("str_adnetwork_NamePass", interstitials).putInt("len_adnetwork_NamePass", length)
                .putString("str_banner_priority", banners).putInt("len_banner_priority", bannerLength)
                .apply();
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp")
    public void settingsTriesEveryStoredNetworkThenOpensPasscodeDirectly() throws Exception {
        SettingActivity settings = Flow.openSettings();
        Flow.idle();
        assertEquals(0, settings.adNetworkIndex);
        assertEquals(0, settings.bannerIndex);

        storeOrders("0,1,2,3,4,5,6", 7, "2,3", 2);
        settings.findViewById(R.id.btn_back).performClick();
        MainActivity main = Flow.next(settings, MainActivity.class);
        main.findViewById(R.id.btn_settings_main).performClick();
        settings = Flow.next(main, SettingActivity.class);
        Flow.idle();
        assertEquals(7, settings.adNetworkIndex);
        assertEquals(7, settings.loadedAdType);
        // the failed mediation banner hands over to the Appnext native ad, which hides its call to action
        assertEquals(1, settings.bannerIndex);
        assertEquals(1, ((ViewGroup) settings.findViewById(R.id.native_appnext_ad_container)).getChildCount());
        assertEquals(View.GONE, settings.findViewById(R.id.main_native_ad_call_to_action).getVisibility());
        // the panel takes what is left below the rows: the lock switch's row stays wholly on screen
        View lockRow = (View) settings.findViewById(R.id.switch_lock_settings).getParent();
        Rect shown = new Rect();
        assertTrue(lockRow.getGlobalVisibleRect(shown));
        assertEquals(lockRow.getHeight(), shown.height());

        settings.findViewById(R.id.btn_setpasscode_settings).performClick();
        Flow.next(settings, PasscodeActivity.class);
    }
}
