/*
 * Walks the passcode setup chain and checks both what each screen shows and what it stores in the
 * default shared preferences. The pads are driven by the letters A to D, mapped onto four buttons
 * per screen; continueWith and finishWith pair the typing with the button that moves on.
 */
package zenrono.knock.lock.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import zenrono.knock.lock.Flow;
import zenrono.knock.lock.R;
import zenrono.knock.lock.utils.EventLogger;

/** Settings → PasscodeActivity → PasswordConfirmActivity → BackupPinActivity → Settings. */
@RunWith(RobolectricTestRunner.class)
public class PasscodeSetupTest {

    /**
     * Indexes 0 to 3 hold the buttons for the letters A to D on each screen.
     */
    private static final int[] PAD = {R.id.btn_onecode_passcode, R.id.btn_twocode_passcode,
            R.id.btn_threecode_passcode, R.id.btn_fourcode_passcode};
    private static final int[] CONFIRM = {R.id.btn_onecode_confirm, R.id.btn_twocode_confirm,
            R.id.btn_threecode_confirm, R.id.btn_fourcode_confirm};

    private final Context app = RuntimeEnvironment.getApplication();

    /** Taps the pad button labelled with each letter (A..D); a disabled button can't be tapped. */
    private static void type(Activity screen, int[] pad, String letters) {
        for (char letter : letters.toCharArray()) {
            // letter - 'A' turns A..D into index 0..3. The click has to succeed, so a tap on a
            // disabled button fails the test instead of passing silently.
            assertTrue(shadowOf((View) screen.findViewById(pad[letter - 'A'])).checkedPerformClick());
        }
    }

    private static String shown(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    /** Types {@code code} on the passcode pad, continues, and returns the confirm screen. */
    private static PasswordConfirmActivity continueWith(PasscodeActivity passcode, String code) {
        type(passcode, PAD, code);
        passcode.findViewById(R.id.btn_continue_passcode).performClick();
        return Flow.next(passcode, PasswordConfirmActivity.class);
    }

    /** Types {@code code} on the confirm pad and presses finish. */
    private static void finishWith(PasswordConfirmActivity confirm, String code) {
        type(confirm, CONFIRM, code);
        confirm.findViewById(R.id.btn_finish_confirm).performClick();
    }

    private static PasscodeActivity openPasscode() throws Exception {
        SettingActivity settings = Flow.openSettings();
        settings.findViewById(R.id.btn_setpasscode_settings).performClick();
        return Flow.next(settings, PasscodeActivity.class);
    }

    @Test
    public void passcodeConfirmAndBackupPinAreStoredForTheLockScreen() throws Exception {
        PasscodeActivity passcode = openPasscode();
        type(passcode, PAD, "AB");
        // Each typed digit shows as one asterisk.
        assertEquals("**", shown(passcode, R.id.txt_displaycode));
        passcode.findViewById(R.id.btn_retry_passcode).performClick();
        assertEquals("", shown(passcode, R.id.txt_displaycode));
        type(passcode, PAD, "DCBAABCD");
        assertEquals("********", shown(passcode, R.id.txt_displaycode));
        // Eight digits fill the code, after which every pad button is disabled.
        for (int id : PAD) {
            assertFalse(passcode.findViewById(id).isEnabled());
        }
        passcode.findViewById(R.id.btn_continue_passcode).performClick();
        // The first entry is stored as typed, before it is confirmed.
        assertEquals("DCBAABCD", EventLogger.getString("pref_firstpassword", app));

        PasswordConfirmActivity confirm = Flow.next(passcode, PasswordConfirmActivity.class);
        type(confirm, CONFIRM, "C");
        // Retry on the confirm screen clears a partly typed code.
        confirm.findViewById(R.id.btn_retry_confirm).performClick();
        assertEquals("", shown(confirm, R.id.txt_displaycodeCONFIRM));
        finishWith(confirm, "DCBAABCD");
        assertEquals("DCBAABCD", EventLogger.getString("pref_confirmpassword", app));

        BackupPinActivity backup = Flow.next(confirm, BackupPinActivity.class);
        ((EditText) backup.findViewById(R.id.edt_backuppin)).setText("1a2b");
        backup.findViewById(R.id.btn_done_backuppin).performClick();
        assertEquals("1a2b", PreferenceManager.getDefaultSharedPreferences(app).getString("pref_backup_pin", null));
        assertTrue(EventLogger.getBoolean("prf_set_pin", app));
        assertEquals("Passcode Set Successfully", ShadowToast.getTextOfLatestToast());
        Flow.next(backup, SettingActivity.class);
    }

    @Test
    public void emptyPasscodeMismatchAndWrongPinLengthAreRefused() throws Exception {
        PasscodeActivity passcode = openPasscode();
        // Continuing with nothing typed only shows a toast and starts nothing.
        passcode.findViewById(R.id.btn_continue_passcode).performClick();
        assertEquals("Please Enter Password", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(passcode).getNextStartedActivity());
        PasswordConfirmActivity confirm = continueWith(passcode, "AB");
        // The same letters in a different order still count as a mismatch.
        finishWith(confirm, "BA");
        assertEquals("Invalid Confirm Password", ShadowToast.getTextOfLatestToast());
        // A mismatch clears the confirm display and stores nothing, so the key reads back as the
        // empty default.
        assertEquals("", shown(confirm, R.id.txt_displaycodeCONFIRM));
        assertEquals("", EventLogger.getString("pref_confirmpassword", app));
        assertNull(shadowOf(confirm).getNextStartedActivity());
        // The right code typed afterwards still goes through, so a mismatch does not end the flow.
        finishWith(confirm, "AB");

        BackupPinActivity backup = Flow.next(confirm, BackupPinActivity.class);
        ((EditText) backup.findViewById(R.id.edt_backuppin)).setText("123");
        backup.findViewById(R.id.btn_done_backuppin).performClick();
        assertEquals("Please Enter Backup Pin", ShadowToast.getTextOfLatestToast());
        assertEquals("", EventLogger.getString("pref_backup_pin", app));
        assertFalse(EventLogger.getBoolean("prf_set_pin", app));
        assertNull(shadowOf(backup).getNextStartedActivity());
    }

    /** A wrong code of full length (8) must leave the pad usable, as a shorter wrong code does. */
    @Test
    public void confirmMismatchAtFullLengthReopensThePad() throws Exception {
        // Both codes have the full length of eight.
        PasswordConfirmActivity confirm = continueWith(openPasscode(), "AAAABBBB");
        finishWith(confirm, "BBBBAAAA");
        assertEquals("Invalid Confirm Password", ShadowToast.getTextOfLatestToast());

        // Typing works again and shows a single asterisk, so after the mismatch the pad accepts
        // input and starts from an empty code.
        type(confirm, CONFIRM, "A");
        assertEquals("*", shown(confirm, R.id.txt_displaycodeCONFIRM));
    }
}
