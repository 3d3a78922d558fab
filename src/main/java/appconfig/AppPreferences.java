/*
 * Reads and writes one boolean in its own private SharedPreferences file. An install that never
 * wrote the flag reads it as a first launch until setFirstLaunch stores false.
 */
package appconfig;

import android.content.Context;

/**
 * App-level flags kept apart from the user's preferences (AppPrefs.clearPrefs does not touch them):
 * whether this install still has its first-launch cleanup to do.
 */
public class AppPreferences {
    private static final String PREFS_NAME = "app_config";
    private static final String KEY_FIRST_LAUNCH = "isFirstLaunch";

    public static boolean isFirstLaunch(Context context) {
        return context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE)
                .getBoolean(KEY_FIRST_LAUNCH, true);
    }

    public static void setFirstLaunch(Context context, boolean firstLaunch) {
        // commit writes synchronously, unlike apply, so the flag is stored before the method
        // returns; commit's boolean result is ignored.
        context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE).edit()
                .putBoolean(KEY_FIRST_LAUNCH, firstLaunch).commit();
    }
}
