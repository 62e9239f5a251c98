/*
 * Checks how far each screen gets through the ad network and banner orders kept in the default
 * shared preferences. The first test compares an empty order with a seven-entry one on the
 * settings screen and checks its layout. The second stores ten entries in every order and walks
 * each screen that loads ads, expecting every index to reach 10.
 */
package zenrono.knock.lock.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Rect;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import zenrono.knock.lock.Flow;
import zenrono.knock.lock.R;

/** The screens walk their stored interstitial and banner orders over the no-fill ad stand-ins. */
@RunWith(RobolectricTestRunner.class)
public class AdWaterfallTest {

    /**
     * Writes the same interstitial order under both interstitial keys, each with its length, and
     * the banner order with its own length.
     */
    private static void storeOrders(String interstitials, int length, String banners, int bannerLength) {
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
                .putString("str_adnetwork_NamePass", interstitials).putInt("len_adnetwork_NamePass", length)
                .putString("str_adnetwork_AllBebyName", interstitials).putInt("len_adnetwork_AllBebyName", length)
                .putString("str_banner_priority", banners).putInt("len_banner_priority", bannerLength)
                .apply();
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp")
    public void settingsTriesEveryStoredNetworkThenOpensPasscodeDirectly() throws Exception {
        SettingActivity settings = Flow.openSettings();
        Flow.idle();
        // Nothing is stored yet, so both walks stay at index 0.
        assertEquals(0, settings.adNetworkIndex);
        assertEquals(0, settings.bannerIndex);

        storeOrders("0,1,2,3,4,5,6", 7, "2,3", 2);
        // Going back and reopening builds a new SettingActivity, and the test expects this new one
        // to walk the stored orders.
        settings.findViewById(R.id.btn_back).performClick();
        MainActivity main = Flow.next(settings, MainActivity.class);
        main.findViewById(R.id.btn_settings_main).performClick();
        settings = Flow.next(main, SettingActivity.class);
        Flow.idle();
        // All seven stored networks were tried, so the index equals the order's length, and
        // loadedAdType holds the same value.
        assertEquals(7, settings.adNetworkIndex);
        assertEquals(7, settings.loadedAdType);
        // the failed mediation banner hands over to the Appnext native ad, which hides its call to action
        assertEquals(1, settings.bannerIndex);
        assertEquals(1, ((ViewGroup) settings.findViewById(R.id.native_appnext_ad_container)).getChildCount());
        assertEquals(View.GONE, settings.findViewById(R.id.main_native_ad_call_to_action).getVisibility());
        // the panel takes what is left below the rows: the lock switch's row stays wholly on screen
        View lockRow = (View) settings.findViewById(R.id.switch_lock_settings).getParent();
        Rect shown = new Rect();
        // The row must be visible, and its visible height must equal its full height, so none of
        // it is clipped.
        assertTrue(lockRow.getGlobalVisibleRect(shown));
        assertEquals(lockRow.getHeight(), shown.height());

        // The passcode screen must be the next activity started, with nothing started in between.
        settings.findViewById(R.id.btn_setpasscode_settings).performClick();
        Flow.next(settings, PasscodeActivity.class);
    }

    /**
     * 10 is the length that every order has in the second test.
     */
    private static void atEnd(int... indexes) {
        for (int index : indexes) {
            assertEquals(10, index);
        }
    }

    /** Ten stored networks (the most the orders hold) that all fail: each walk ends and the screens go on. */
    @Test
    public void tenFailingNetworksEndEveryWalkAtTheEndOfTheOrder() throws Exception {
        // Ten entries in each order; the interstitial list repeats networks to reach that count.
        storeOrders("0,1,2,3,4,5,6,0,1,2", 10, "2,2,2,2,2,2,2,2,2,2", 10);
        SettingActivity settings = Flow.openSettings();
        Flow.idle();
        atEnd(settings.adNetworkIndex, settings.bannerIndex);

        settings.findViewById(R.id.btn_setpasscode_settings).performClick();
        PasscodeActivity passcode = Flow.next(settings, PasscodeActivity.class);
        Flow.idle();
        atEnd(passcode.bannerIndex);
        passcode.findViewById(R.id.btn_onecode_passcode).performClick();
        passcode.findViewById(R.id.btn_continue_passcode).performClick();
        PasswordConfirmActivity confirm = Flow.next(passcode, PasswordConfirmActivity.class);
        Flow.idle();
        atEnd(confirm.adIndex, confirm.bannerIndex);
        confirm.findViewById(R.id.btn_onecode_confirm).performClick();
        confirm.findViewById(R.id.btn_finish_confirm).performClick();
        BackupPinActivity backup = Flow.next(confirm, BackupPinActivity.class);
        Flow.idle();
        atEnd(backup.adNetworkIndex, backup.bannerIndex);

        // The settings screen is still alive in the sandbox, so its theme button can be used again
        // after the passcode chain.
        settings.findViewById(R.id.btn_settheme_settings).performClick();
        BackgroundActivity background = Flow.next(settings, BackgroundActivity.class);
        Flow.idle();
        atEnd(background.interIndex, background.bannerIndex);
        GridView grid = background.findViewById(R.id.gvBackground);
        // Clicking the first preset opens the blur screen, whose walks are checked last.
        grid.performItemClick(grid.getAdapter().getView(0, null, grid), 0, 0);
        SetBlurBackgroundActivity blur = Flow.next(background, SetBlurBackgroundActivity.class);
        Flow.idle();
        atEnd(blur.interstitialIndex, blur.bannerIndex);
    }
}
