/*
 * Runs the lock screen path with the overlay permission never granted, so instead of adding a
 * window the service opens PermissionActivity. That activity asks the system settings for overlay
 * access with request code 123. lockScreenAsking keeps the activity and its recorded request in
 * fields. comeBack sets the shadow permission and then delivers a result to the activity, as if
 * the user had returned from settings.
 */
package zenrono.knock.lock.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static zenrono.knock.lock.service.LockWalk.app;

import android.app.Activity;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowSettings;

import zenrono.knock.lock.Flow;
import zenrono.knock.lock.activity.PermissionActivity;

/** Job 9: without the overlay permission the lock screen asks for it and shows once it is granted. */
@RunWith(RobolectricTestRunner.class)
public class OverlayPermissionTest {

    /**
     * Set by lockScreenAsking and read by comeBack, so that helper must run first in each test.
     */
    private PermissionActivity permission;
    private IntentForResult ask;

    /** Opens the lock screen without the permission; checks it opened PermissionActivity and the ask. */
    private ServiceController<KnockLockViewService> lockScreenAsking() throws Exception {
        ServiceController<KnockLockViewService> screen = LockWalk.lockScreen();
        // Nothing in this class grants the permission first, so no lock window may exist yet.
        assertTrue(LockWalk.windows().isEmpty());
        Intent opened = shadowOf(app()).getNextStartedActivity();
        assertEquals(PermissionActivity.class.getName(), opened.getComponent().getClassName());
        permission = Robolectric.buildActivity(PermissionActivity.class, opened).setup().get();
        ask = shadowOf(permission).getNextStartedActivityForResult();
        assertEquals(123, ask.requestCode);
        assertEquals("android.settings.action.MANAGE_OVERLAY_PERMISSION", ask.intent.getAction());
        // The package URI points the settings screen at this app's own entry.
        assertEquals("package:" + app().getPackageName(), ask.intent.getDataString());
        return screen;
    }

    private void comeBack(boolean granted) {
        ShadowSettings.setCanDrawOverlays(granted);
        // The result code is RESULT_CANCELED even when the permission is granted, so the activity
        // must decide by querying the permission, not by the result code.
        shadowOf(permission).receiveResult(ask.intent, Activity.RESULT_CANCELED, null);
        Flow.idle();
    }

    @Test
    public void refusedChangesNothingThenGrantedAddsTheWindow() throws Exception {
        lockScreenAsking();
        comeBack(false);
        // When refused, the activity stays open and no window appears.
        assertFalse(permission.isFinishing());
        assertTrue(LockWalk.windows().isEmpty());

        comeBack(true);
        // When granted, the activity finishes and exactly one window is added.
        assertTrue(permission.isFinishing());
        assertEquals(1, LockWalk.windows().size());
    }

    /** A second start while the first still waits for the permission rebuilds the unshown window. */
    @Test
    public void secondStartWhileAskingThenGrantedShowsOneWindow() throws Exception {
        // Start id 2 arrives while the first start is still waiting; after the grant there must
        // still be one window, not one per start.
        lockScreenAsking().startCommand(0, 2);
        comeBack(true);
        assertEquals(1, LockWalk.windows().size());
    }
}
