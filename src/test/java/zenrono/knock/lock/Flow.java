/*
 * Test helper that drives activities through Robolectric. launch resolves the start screen from
 * the manifest, next checks and follows the intent an activity started, and idle flushes work
 * posted to the main thread. Each screen is built fresh from the intent that opened it, as the
 * system would do.
 */
package zenrono.knock.lock;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import zenrono.knock.lock.activity.MainActivity;
import zenrono.knock.lock.activity.SettingActivity;

/** Walks the app as a user would: from the launcher intent, screen by screen. */
public final class Flow {

    private Flow() {
    }

    /** Starts the launcher activity from the manifest's launcher intent and returns it. */
    @SuppressWarnings("unchecked")
    public static Activity launch() throws ClassNotFoundException {
        Context context = RuntimeEnvironment.getApplication();
        Intent launcher = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        // The launcher's component is known only by its class name, hence the unchecked cast.
        Class<? extends Activity> start = (Class<? extends Activity>) Class.forName(launcher.getComponent().getClassName());
        // setup takes the activity through create, start and resume, and makes it visible, so its
        // views are ready to use.
        return Robolectric.buildActivity(start, launcher).setup().get();
    }

    /** Launcher → MainActivity → its settings button → SettingActivity. */
    public static SettingActivity openSettings() throws ClassNotFoundException {
        MainActivity main = next(launch(), MainActivity.class);
        main.findViewById(R.id.btn_settings_main).performClick();
        return next(main, SettingActivity.class);
    }

    /** Asserts that {@code from} started {@code expected} last, then opens it with that intent. */
    public static <T extends Activity> T next(Activity from, Class<T> expected) {
        // getNextStartedActivity removes the intent from the queue, so each started activity can
        // be followed only once; if nothing was started, the call on the null intent throws.
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(expected.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(expected, intent).setup().get();
    }

    /** Runs what is posted to the main looper. */
    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }
}
