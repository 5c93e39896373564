/*
 * Static holder around the private settings file. init builds the one instance from the
 * application context, so no screen is kept alive through it. getInstance returns null until init
 * has run.
 */
package com.selrono.twengix.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The app's stored settings, kept in one private SharedPreferences file. BaseApplication opens it
 * with init before any screen reads it.
 */
public class PropertiesUtil {

    private static PropertiesUtil instance;
    private final SharedPreferences preferences;

    private PropertiesUtil(Context context) {
        preferences = context.getSharedPreferences("settings", Context.MODE_PRIVATE);
    }

    public static void init(Context context) {
        instance = new PropertiesUtil(context.getApplicationContext());
    }

    public static PropertiesUtil getInstance() {
        return instance;
    }

    public String getString(String key, String defValue) {
        return preferences.getString(key, defValue);
    }

    public void setString(String key, String value) {
        // apply updates the in-memory values at once and writes the file in the background, so a
        // read right after already sees the new value.
        preferences.edit().putString(key, value).apply();
    }

    public int getInt(String key, int defValue) {
        return preferences.getInt(key, defValue);
    }

    public void setInt(String key, int value) {
        preferences.edit().putInt(key, value).apply();
    }

    public long getLong(String key, long defValue) {
        return preferences.getLong(key, defValue);
    }

    public void setLong(String key, long value) {
        preferences.edit().putLong(key, value).apply();
    }

    /**
     * Removes every key, after which each getter returns its default.
     */
    public void clear() {
        preferences.edit().clear().apply();
    }
}
