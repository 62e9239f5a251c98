/*
 * Shared setup for the service tests. It reaches KnockLockService the way a user would, by
 * flipping the settings switch, then takes the recorded service intent and runs it through a
 * ServiceController. screenOff and lockScreen continue that chain to LockscreenActivity and then
 * KnockLockViewService. Each step takes the next intent from the application shadow's queue and
 * asserts its class, so callers must follow the order in which the app starts things. windows
 * keeps only those views of the shadow window manager that contain the pager.
 */
package zenrono.knock.lock.service;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowWindowManagerImpl;
import org.robolectric.util.ReflectionHelpers;

import zenrono.knock.lock.Flow;
import zenrono.knock.lock.R;
import zenrono.knock.lock.activity.LockscreenActivity;
import zenrono.knock.lock.utils.LockStateManager;

/** Walks from the launcher to the lock service and on to the lock screen. */
final class LockWalk {

    private LockWalk() {
    }

    static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    /** Launcher → Main → Settings → lock switch on → the started KnockLockService, created and started. */
    static ServiceController<KnockLockService> lockService() throws Exception {
        // A fresh process: the app's singleton must not keep an earlier test's context and observers.
        ReflectionHelpers.setStaticField(LockStateManager.class, "instance", null);
        // The click records a start of KnockLockService; started takes that intent and checks its
        // class before the controller builds the service from it.
        Flow.openSettings().findViewById(R.id.switch_lock_settings).performClick();
        // Start id 1 is both the first and the latest id, which matters where the service calls
        // stopSelf with an id.
        return Robolectric.buildService(KnockLockService.class, started(KnockLockService.class))
                .create().startCommand(0, 1);
    }

    /** Screen off, then the opened LockscreenActivity; returns the intent it started. */
    static Intent screenOff() {
        app().sendBroadcast(new Intent(Intent.ACTION_SCREEN_OFF));
        Flow.idle();
        // getNextStartedActivity takes the oldest recorded start, so an earlier start left in the
        // queue would fail the class check.
        Intent opened = shadowOf(app()).getNextStartedActivity();
        assertEquals(LockscreenActivity.class.getName(), opened.getComponent().getClassName());
        // setup runs create, start and resume; by then the activity must have finished itself and
        // left a start of KnockLockViewService in the queue.
        LockscreenActivity activity = Robolectric.buildActivity(LockscreenActivity.class, opened).setup().get();
        assertEquals(true, activity.isFinishing());
        return started(KnockLockViewService.class);
    }

    /** The lock service's screen-off path up to the created and started lock screen service. */
    static ServiceController<KnockLockViewService> lockScreen() throws Exception {
        lockService();
        ServiceController<KnockLockViewService> screen =
                Robolectric.buildService(KnockLockViewService.class, screenOff()).create().startCommand(0, 1);
        Flow.idle();
        return screen;
    }

    static Intent started(Class<?> service) {
        // When no start is queued, getNextStartedService gives null, so the next line fails with a
        // NullPointerException rather than an assertion.
        Intent intent = shadowOf(app()).getNextStartedService();
        assertEquals(service.getName(), intent.getComponent().getClassName());
        return intent;
    }

    /** The windows holding the lock pager (activities' windows are left out). */
    static List<View> windows() {
        ShadowWindowManagerImpl wm = Shadow.extract(app().getSystemService(Context.WINDOW_SERVICE));
        List<View> lock = new ArrayList<>();
        for (View view : wm.getViews()) {
            // Views without the pager id, such as activity windows, are skipped; the window
            // manager's order is kept.
            if (view.findViewById(R.id.pager) != null) {
                lock.add(view);
            }
        }
        return lock;
    }
}
