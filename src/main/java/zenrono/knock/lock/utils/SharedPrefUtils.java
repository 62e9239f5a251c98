package zenrono.knock.lock.utils;

import android.content.Context;
import android.preference.PreferenceManager;

/**
 * Writes into the default shared preferences, the store EventLogger and the lock screen read.
 */
public class SharedPrefUtils {

    public static void putString(String key, String value, Context context) {
        PreferenceManager.getDefaultSharedPreferences(context).edit().putString(key, value).apply();
    }

    public static void putBoolean(String key, boolean value, Context context) {
        PreferenceManager.getDefaultSharedPreferences(context).edit().putBoolean(key, value).apply();
    }
}
