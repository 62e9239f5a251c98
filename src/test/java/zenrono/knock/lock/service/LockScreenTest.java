/*
 * Opens the lock screen service through LockWalk, which follows the app's own path from settings
 * to screen-off, then inspects the single lock window the service adds to the window manager. The
 * helpers look the root up again on every call, so a removed or duplicated window fails the
 * one-window check at once. The tests cover the clock and its time-tick update, the window type
 * when the keyguard is secure, unlocking by paging without a PIN, the PIN pad, the backup PIN and
 * the blurred background photo. Preferences are written before LockWalk.lockScreen so they are in
 * place when the service starts.
 */
package zenrono.knock.lock.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static zenrono.knock.lock.service.LockWalk.app;

import android.app.KeyguardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;

import java.awt.image.BufferedImage;
import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;

import javax.imageio.ImageIO;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowSettings;

import fr.castorflex.android.verticalviewpager.VerticalViewPager;
import zenrono.knock.lock.Flow;
import zenrono.knock.lock.R;
import zenrono.knock.lock.utils.EventLogger;
import zenrono.knock.lock.utils.SharedPrefUtils;

/** Job 8: the lock screen window, its clock, and its unlocking. */
@RunWith(RobolectricTestRunner.class)
public class LockScreenTest {

    /**
     * The overlay permission is granted before each test; without it the service opens
     * PermissionActivity instead of adding the window, as OverlayPermissionTest checks.
     */
    @Before
    public void grantOverlay() {
        ShadowSettings.setCanDrawOverlays(true);
    }

    private static View root() {
        // Exactly one lock window must exist; a missing or duplicated window fails here instead of
        // being hidden by get(0).
        assertEquals(1, LockWalk.windows().size());
        return LockWalk.windows().get(0);
    }

    private static String text(int id) {
        return ((TextView) root().findViewById(id)).getText().toString();
    }

    /**
     * Ids are clicked in order with one root lookup per click, so a click that removes the window
     * makes the next lookup fail.
     */
    private static void click(int... ids) {
        for (int id : ids) {
            root().findViewById(id).performClick();
        }
    }

    /**
     * Matches the fields the lock screen shows, in the default locale: the hour from 1 to 12
     * without padding, two-digit minutes, a two-digit day of the month and the short weekday name.
     * For example, 9:05 on Monday the 3rd gives "9 05 03 Mon".
     */
    private static String clock(Date now) {
        return new SimpleDateFormat("h mm dd EE").format(now);
    }

    /**
     * Stores a confirmed password, the backup PIN "1234" and the flag that turns the PIN on, then
     * opens the lock screen; the pad test unlocks with buttons one to four against these stored
     * values.
     */
    private static ServiceController<KnockLockViewService> withPin() throws Exception {
        Context ctx = app();
        EventLogger.savePreference("pref_confirmpassword", "ABCD", ctx);
        SharedPrefUtils.putString("pref_backup_pin", "1234", ctx);
        SharedPrefUtils.putBoolean("prf_set_pin", true, ctx);
        return LockWalk.lockScreen();
    }

    @Test
    public void oneWindowShowsClockThatTimeTickKeepsCurrent() throws Exception {
        Date before = new Date();
        LockWalk.lockScreen();
        String shown = text(R.id.txt_hour_lock) + " " + text(R.id.txt_minutes_lock) + " "
                + text(R.id.txt_date_lock) + " " + text(R.id.txt_day_lock);
        // The clock is read once and may straddle a minute boundary, so it must match the time
        // either just before or just after opening.
        assertTrue(shown, shown.equals(clock(before)) || shown.equals(clock(new Date())));

        ((TextView) root().findViewById(R.id.txt_minutes_lock)).setText("");
        app().sendBroadcast(new Intent(Intent.ACTION_TIME_TICK));
        Flow.idle();
        assertEquals(new SimpleDateFormat("mm").format(new Date()), text(R.id.txt_minutes_lock));
    }

    /** Android 8+ refuses system window types to apps: with a secure keyguard the window is an app overlay too. */
    @Test
    public void secureKeyguardStillGetsAnAppOverlayWindow() throws Exception {
        shadowOf((KeyguardManager) app().getSystemService(Context.KEYGUARD_SERVICE)).setIsKeyguardSecure(true);
        LockWalk.lockScreen();
        // The type is read from the layout params of the added view, which are the params the
        // window manager received.
        assertEquals(WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY,
                ((WindowManager.LayoutParams) root().getLayoutParams()).type);
    }

    @Test
    public void withoutPinPagingToSecondPageRemovesWindowAndStopsService() throws Exception {
        KnockLockViewService service = LockWalk.lockScreen().get();
        ((VerticalViewPager) root().findViewById(R.id.pager)).setCurrentItem(1);
        // Moving the pager to page 1 acts as the unlock swipe; with no PIN stored, this alone must
        // remove the window and stop the service.
        assertTrue(LockWalk.windows().isEmpty());
        assertTrue(shadowOf(service).isStoppedBySelf());
        // Android ignores stopSelf(id) unless id is the latest start id (here 1).
        assertEquals(1, shadowOf(service).getStopSelfId());
    }

    @Test
    public void pinPadRejectsWrongFullCodeAndStartsOverThenStoredCodeUnlocks() throws Exception {
        ServiceController<KnockLockViewService> screen = withPin();
        ((VerticalViewPager) root().findViewById(R.id.pager)).setCurrentItem(1);
        // Four presses of one make a full-length wrong entry: the message appears and the service
        // keeps running.
        click(R.id.btn_oneLOCK, R.id.btn_oneLOCK, R.id.btn_oneLOCK, R.id.btn_oneLOCK);
        assertEquals("Incorrect Password", text(R.id.txt_msglock));
        assertFalse(shadowOf(screen.get()).isStoppedBySelf());

        // These four presses match only if the wrong entry was cleared after the failure, which is
        // the "starts over" part of the test.
        click(R.id.btn_oneLOCK, R.id.btn_twoLOCK, R.id.btn_threeLOCK, R.id.btn_fourLOCK);
        assertTrue(shadowOf(screen.get()).isStoppedBySelf());
        // The window is checked only after destroy, so this covers its removal on the destroy path
        // after a PIN unlock.
        screen.destroy();
        assertTrue(LockWalk.windows().isEmpty());
    }

    @Test
    public void forgotShowsBackupPinWhichUnlocksOnlyOnMatch() throws Exception {
        ServiceController<KnockLockViewService> screen = withPin();
        click(R.id.btn_forgotpwd_lock);
        assertEquals(View.VISIBLE, root().findViewById(R.id.layout_forgotlayout).getVisibility());
        assertEquals(View.GONE, root().findViewById(R.id.layout_main_lock).getVisibility());
        EditText pin = root().findViewById(R.id.edt_backuppin_lock);
        // A wrong backup PIN shows its own message, distinct from the pad's, and leaves the
        // service running.
        pin.setText("9999");
        click(R.id.btn_unlock_lock);
        assertEquals("Incorrect Backup Pin", text(R.id.txt_msglock));
        assertFalse(shadowOf(screen.get()).isStoppedBySelf());

        // The same EditText is used again, so the unlock button must read its current text on each
        // click.
        pin.setText("1234");
        click(R.id.btn_unlock_lock);
        assertTrue(shadowOf(screen.get()).isStoppedBySelf());
    }

    @Test
    public void storedPhotoIsTheBackgroundBlurredDownToAtMost200() throws Exception {
        File photo = new File(app().getFilesDir(), "photo.png");
        // The source is a 900x1600 PNG in the app's files. Its longer side, 1600, must come down
        // to 200, so the 900 side shrinks by the same factor of 8, to about 112.
        ImageIO.write(new BufferedImage(900, 1600, BufferedImage.TYPE_INT_RGB), "png", photo);
        Context ctx = app();
        EventLogger.saveBoolean("pref_bg_photo_enabled", true, ctx);
        EventLogger.savePreference("pref_bg_photo_uri", photo.getPath(), ctx);
        // The radius is set to 5, but only the size is asserted, not how strongly the pixels are
        // blurred.
        EventLogger.saveInt("prf_set_blur_radious", 5, ctx);
        LockWalk.lockScreen();
        // The bitmap is taken from the view's background drawable, so the photo must be set as a
        // BitmapDrawable background; any other drawable makes the cast throw.
        Bitmap shown = ((BitmapDrawable) root().findViewById(R.id.imgview_main_background).getBackground()).getBitmap();
        assertEquals(200, Math.max(shown.getWidth(), shown.getHeight()));
    }
}
