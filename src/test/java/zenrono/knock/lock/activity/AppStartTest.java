package zenrono.knock.lock.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import zenrono.knock.lock.R;

/** Starts the app from its launcher intent, as Android would; also the README's start command. */
@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

    @SuppressWarnings("unchecked")
    static Intent launch() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        Intent launcher = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        Class<? extends Activity> start = (Class<? extends Activity>) Class.forName(launcher.getComponent().getClassName());
        Activity splash = Robolectric.buildActivity(start, launcher).setup().get();
        Intent landed = shadowOf(splash).getNextStartedActivity();
        System.out.println("Started " + start.getSimpleName() + ", landed on " + landed.getComponent().getShortClassName());
        return landed;
    }

    @Test
    public void launcherOpensMainActivityWhenOnline() throws Exception {
        assertEquals(MainActivity.class.getName(), launch().getComponent().getClassName());
    }

    @Test
    public void offlineOpensNoConnectionScreenWhoseButtonRetriesSplash() throws Exception {
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(cm).setActiveNetworkInfo(null);
        Intent landed = launch();
        assertEquals(NoConexionInternet.class.getName(), landed.getComponent().getClassName());

        Activity noConnection = Robolectric.buildActivity(NoConexionInternet.class, landed).setup().get();
        noConnection.findViewById(R.id.button3).performClick();
        assertEquals(SplashScreen.class.getName(),
                shadowOf(noConnection).getNextStartedActivity().getComponent().getClassName());
    }
}
