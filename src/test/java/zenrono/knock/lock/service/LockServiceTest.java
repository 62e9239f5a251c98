/*
 * Starts KnockLockService through LockWalk, then drives it with screen-off broadcasts, the shadow
 * call state and the secure flag of the shadow keyguard. Results are read from the application
 * shadow's queues of started activities and stopped services, and from the enabled state of a
 * keyguard lock. Extra start commands with higher start ids make the service run its start path
 * again under changed conditions.
 */
package zenrono.knock.lock.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static zenrono.knock.lock.service.LockWalk.app;

import android.app.KeyguardManager;
import android.content.Context;
import android.content.Intent;
import android.telephony.TelephonyManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowTelephonyManager;

import zenrono.knock.lock.Flow;

/** Job 7: the lock service reacts to screen-off and sets the keyguard. */
@RunWith(RobolectricTestRunner.class)
public class LockServiceTest {

    private static KeyguardManager keyguard() {
        return (KeyguardManager) app().getSystemService(Context.KEYGUARD_SERVICE);
    }

    private static boolean keyguardEnabled() {
        // The test relies on every lock from the shadow sharing one enabled state, so a fresh lock
        // shows what the service last set.
        return shadowOf(keyguard().newKeyguardLock("t")).isEnabled();
    }

    private static ShadowTelephonyManager telephony() {
        return shadowOf((TelephonyManager) app().getSystemService(Context.TELEPHONY_SERVICE));
    }

    private static void assertStoppedOverlay() {
        assertEquals(KnockLockViewService.class.getName(),
                shadowOf(app()).getNextStoppedService().getComponent().getClassName());
    }

    /**
     * Sends screen-off and requires that no activity start follows; used where the service must
     * stay quiet.
     */
    private static void assertScreenOffOpensNothing() {
        app().sendBroadcast(new Intent(Intent.ACTION_SCREEN_OFF));
        Flow.idle();
        assertNull(shadowOf(app()).getNextStartedActivity());
    }

    @Test
    public void screenOffStopsOverlayAndOpensLockScreenThatStartsIt() throws Exception {
        LockWalk.lockService();
        LockWalk.screenOff();
        // LockWalk.screenOff has already checked the opened LockscreenActivity and the started
        // overlay service, so only the stop remains to check.
        assertStoppedOverlay();
    }

    @Test
    public void ringingCallStopsOverlayButOpensNothing() throws Exception {
        LockWalk.lockService();
        // The call state is set before the broadcast because the service reacts to the state it
        // finds at screen-off.
        telephony().setCallState(TelephonyManager.CALL_STATE_RINGING);
        assertScreenOffOpensNothing();
        assertStoppedOverlay();
    }

    @Test
    public void keyguardOffUnlessSecureAndRestoredOnDestroyWhichStopsListening() throws Exception {
        ServiceController<KnockLockService> service = LockWalk.lockService();
        // After the first start with a non-secure keyguard, the service has turned the keyguard
        // off.
        assertFalse(keyguardEnabled());
        shadowOf(keyguard()).setIsKeyguardSecure(true);
        // Start id 2 runs the start path again; it now sees the secure flag and must leave the
        // keyguard on.
        service.startCommand(0, 2);
        assertTrue(keyguardEnabled());

        shadowOf(keyguard()).setIsKeyguardSecure(false);
        // Start id 3 with a non-secure keyguard turns it off again, so an enabled keyguard after
        // destroy shows that destroy restored it.
        service.startCommand(0, 3);
        service.destroy();
        assertTrue(keyguardEnabled());
        // After destroy, screen-off must neither open an activity nor stop the overlay, which
        // shows the receiver is no longer registered.
        assertScreenOffOpensNothing();
        assertNull(shadowOf(app()).getNextStoppedService());
    }
}
