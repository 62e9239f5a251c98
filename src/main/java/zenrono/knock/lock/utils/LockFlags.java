/*
 * Keeps one static SharedPreferences taken from the application context, so every caller shares it
 * and no activity is kept alive through it. Unset flags read as false.
 */
package zenrono.knock.lock.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

/**
 * Lock state flags such as ISLOCK, kept in the default shared preferences so that the settings
 * screen and the lock services see the same values. init must run before the other methods.
 */
public class LockFlags {

    private static SharedPreferences prefs;

    public static void init(Context context) {
        prefs = PreferenceManager.getDefaultSharedPreferences(context.getApplicationContext());
    }

    public static boolean getBoolean(String key) {
        return prefs.getBoolean(key, false);
    }

    /**
     * apply makes the new value visible to getBoolean at once and saves it to disk in the
     * background.
     */
    public static void putBoolean(String key, boolean value) {
        prefs.edit().putBoolean(key, value).apply();
    }
}
