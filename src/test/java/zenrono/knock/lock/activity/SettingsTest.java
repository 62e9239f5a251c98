/*
 * Drives the settings screen under Robolectric, opening it through Flow.openSettings and reading
 * results from the shadows of the application and the activity. The back routes are checked
 * against MainActivity. The lock switch is checked against the ISLOCK flag that LockFlags stores,
 * the KnockLockService start and stop the app records, and the message text. The device-lock
 * button is checked by the action of the intent it starts.
 */
package zenrono.knock.lock.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.admin.DevicePolicyManager;
import android.content.Intent;
import android.widget.CompoundButton;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import zenrono.knock.lock.Flow;
import zenrono.knock.lock.R;
import zenrono.knock.lock.service.KnockLockService;
import zenrono.knock.lock.utils.LockFlags;

/** Home, the lock switch and the device-lock button of the settings screen. */
@RunWith(RobolectricTestRunner.class)
public class SettingsTest {

    @Test
    public void homeOpensSettingsWhoseBackButtonAndBackKeyReturnHome() throws Exception {
        SettingActivity settings = Flow.openSettings();
        settings.findViewById(R.id.btn_back).performClick();
        // Each route is checked against MainActivity with Flow.next: once after the button and
        // once after the back key.
        Flow.next(settings, MainActivity.class);
        settings.onBackPressed();
        Flow.next(settings, MainActivity.class);
    }

    @Test
    public void lockSwitchShowsStoredFlagAndSwitchesServiceOffAndOn() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // LockFlags is initialised with the application before the flag is written, so the
        // activity reads the same stored value and the switch must then start checked.
        LockFlags.init(app);
        LockFlags.putBoolean("ISLOCK", true);
        SettingActivity settings = Flow.openSettings();
        // The switch is read as a CompoundButton, which covers SwitchCompat here because the stub
        // extends the platform Switch.
        CompoundButton lock = settings.findViewById(R.id.switch_lock_settings);
        TextView message = settings.findViewById(R.id.txt_servie_msg_settings);
        assertTrue(lock.isChecked());

        // Turning the switch off must clear ISLOCK and stop KnockLockService;
        // getNextStoppedService takes the oldest recorded stop, so this stop must come from the
        // click.
        lock.performClick();
        assertFalse(LockFlags.getBoolean("ISLOCK"));
        assertEquals(KnockLockService.class.getName(),
                shadowOf(app).getNextStoppedService().getComponent().getClassName());
        assertEquals("Disable Lock Screen", message.getText().toString());

        // The second click runs the opposite branch, so both directions are checked on one
        // activity without reopening it.
        lock.performClick();
        assertTrue(LockFlags.getBoolean("ISLOCK"));
        assertEquals(KnockLockService.class.getName(),
                shadowOf(app).getNextStartedService().getComponent().getClassName());
        assertEquals("Enable Lock Screen", message.getText().toString());
    }

    @Test
    public void deviceLockButtonOpensSystemNewPasswordScreen() throws Exception {
        SettingActivity settings = Flow.openSettings();
        settings.findViewById(R.id.btn_disablelock_settings).performClick();
        Intent started = shadowOf(settings).getNextStartedActivity();
        // Only the action is compared; extras and flags of the started intent are not checked.
        assertEquals(DevicePolicyManager.ACTION_SET_NEW_PASSWORD, started.getAction());
    }
}
