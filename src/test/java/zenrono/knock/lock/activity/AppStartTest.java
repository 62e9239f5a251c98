/*
 * Launches the app from its launcher intent and checks which screen the splash sends the user to,
 * both online and offline. Each run prints the names of the starting and landing screens.
 */
package zenrono.knock.lock.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import zenrono.knock.lock.Flow;
import zenrono.knock.lock.R;

/** Starts the app from its launcher intent, as Android would; also the README's start command. */
@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

    private static Activity launchAndReport() throws Exception {
        Activity splash = Flow.launch();
        // peek leaves the intent queued, so Flow.next can still take it and check it.
        Intent landed = shadowOf(splash).peekNextStartedActivity();
        System.out.println("Started " + splash.getClass().getSimpleName() + ", landed on "
                + landed.getComponent().getShortClassName());
        return splash;
    }

    @Test
    public void launcherOpensMainActivityWhenOnline() throws Exception {
        // Relies on the sandbox's default network, which the splash must treat as connected.
        Flow.next(launchAndReport(), MainActivity.class);
    }

    @Test
    public void offlineOpensNoConnectionScreenWhoseButtonRetriesSplash() throws Exception {
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // With no active network info, the splash takes its offline branch.
        shadowOf(cm).setActiveNetworkInfo(null);
        NoConexionInternet noConnection = Flow.next(launchAndReport(), NoConexionInternet.class);

        // The retry button must lead back to the splash, which checks connectivity again when it
        // is created.
        noConnection.findViewById(R.id.button3).performClick();
        assertEquals(SplashScreen.class.getName(),
                shadowOf(noConnection).getNextStartedActivity().getComponent().getClassName());
    }
}
