/*
 * Process-wide logger that forwards info, debug and error text to android.util.Log under one tag,
 * but only after setEnabled(true).
 */
package com.brireria.ledclazz.apkupdate;

import android.util.Log;

public class AppLogger {
    private static final String TAG = "Logger";
    /**
     * Starts false, so every message is dropped until setEnabled(true) is called.
     */
    private boolean enabled;

    private static AppLogger instance;

    /**
     * Lazily creates the single shared instance on first use.
     */
    public static AppLogger getInstance() {
        if (instance == null) {
            instance = new AppLogger();
        }
        return instance;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public void info(String msg) {
        if (enabled) {
            Log.i(TAG, msg);
        }
    }

    public void debug(String msg) {
        if (enabled) {
            Log.d(TAG, msg);
        }
    }

    public void error(String msg) {
        if (enabled) {
            Log.e(TAG, msg);
        }
    }
}
