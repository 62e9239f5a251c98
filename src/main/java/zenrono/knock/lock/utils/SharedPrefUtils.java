/*
 * Both methods pass straight to EventLogger, so the values land in the default shared preferences
 * under the given keys.
 */
package zenrono.knock.lock.utils;

import android.content.Context;

/**
 * Writes into the store EventLogger and the lock screen read.
 */
public class SharedPrefUtils {

    public static void putString(String key, String value, Context context) {
        EventLogger.savePreference(key, value, context);
    }

    public static void putBoolean(String key, boolean value, Context context) {
        EventLogger.saveBoolean(key, value, context);
    }
}
