/*
 * Every method reopens the default shared preferences from the given context, so values written
 * here are the same ones LockFlags and SharedPrefUtils see. Missing keys read as an empty string,
 * false or 0.
 */
package zenrono.knock.lock.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.util.Log;

/**
 * Keeps the app's settings in the default shared preferences, which the activities also read
 * directly, and logs named events.
 */
public class EventLogger {

    private static SharedPreferences prefs(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context);
    }

    public static String getString(String key, Context context) {
        return prefs(context).getString(key, "");
    }

    public static boolean getBoolean(String key, Context context) {
        return prefs(context).getBoolean(key, false);
    }

    public static int getInt(String key, Context context) {
        return prefs(context).getInt(key, 0);
    }

    /**
     * apply updates the in-memory values at once and writes to disk in the background, so a read
     * right after sees the new value.
     */
    public static void savePreference(String key, String value, Context context) {
        prefs(context).edit().putString(key, value).apply();
    }

    public static void saveBoolean(String key, boolean value, Context context) {
        prefs(context).edit().putBoolean(key, value).apply();
    }

    public static void saveInt(String key, int value, Context context) {
        prefs(context).edit().putInt(key, value).apply();
    }

    /**
     * Only writes name=value to the info log under the tag EventLogger; nothing is stored.
     */
    public static void logEvent(String name, String value, Context context) {
        Log.i("EventLogger", name + "=" + value);
    }
}
