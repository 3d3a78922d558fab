/*
 * Process-wide wrapper around the private SharedPreferences file "download_sp". Each put method
 * writes with apply() and returns this, so writes can be chained. Each get method reads straight
 * from the preferences with the caller's default.
 */
package com.brireria.ledclazz.apkupdate;

import android.content.Context;
import android.content.SharedPreferences;

public class PreferenceHelper {
    private static PreferenceHelper instance;
    private SharedPreferences prefs;

    private PreferenceHelper(Context context) {
        prefs = context.getSharedPreferences("download_sp", Context.MODE_PRIVATE);
    }

    /**
     * Synchronized, so concurrent first calls still create one instance, always bound to the
     * application context.
     */
    public static synchronized PreferenceHelper getInstance(Context context) {
        if (instance == null) {
            instance = new PreferenceHelper(context.getApplicationContext());
        }
        return instance;
    }

    public PreferenceHelper putInt(String key, int value) {
        // apply() updates the in-memory values at once and writes to disk in the background, so a
        // following get already sees the new value.
        prefs.edit().putInt(key, value).apply();
        return this;
    }

    public int getInt(String key, int defaultValue) {
        return prefs.getInt(key, defaultValue);
    }

    public PreferenceHelper putLong(String key, long value) {
        prefs.edit().putLong(key, value).apply();
        return this;
    }

    /**
     * The boxed default is unboxed for prefs.getLong, so it must not be null.
     */
    public long getLong(String key, Long defaultValue) {
        return prefs.getLong(key, defaultValue);
    }

    public PreferenceHelper putFloat(String key, float value) {
        prefs.edit().putFloat(key, value).apply();
        return this;
    }

    /**
     * Same rule as getLong: the boxed default must not be null.
     */
    public Float getFloat(String key, Float defaultValue) {
        return prefs.getFloat(key, defaultValue);
    }


    public PreferenceHelper putBoolean(String key, boolean value) {
        prefs.edit().putBoolean(key, value).apply();
        return this;
    }

    public Boolean getBoolean(String key, boolean defaultValue) {
        return prefs.getBoolean(key, defaultValue);
    }

    public PreferenceHelper putString(String key, String value) {
        prefs.edit().putString(key, value).apply();
        return this;
    }

    public String getString(String key, String defaultValue) {
        return prefs.getString(key, defaultValue);
    }


    /**
     * An editor is only opened and applied when the key is present; absent keys are a no-op.
     */
    public void remove(String key) {
        if (contains(key)) {
            SharedPreferences.Editor editor = prefs.edit();
            editor.remove(key);
            editor.apply();
        }
    }

    public boolean contains(String key) {
        return prefs.contains(key);
    }
}
