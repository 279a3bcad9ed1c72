/*
 * put picks the typed editor method from the value's runtime class, and get picks the typed getter
 * from the requested Class and supplies a fixed default, so callers unboxing the five supported
 * types never receive null.
 */
package com.solvenor.photoediter.utils;

import android.content.Context;
import android.content.SharedPreferences;

import androidx.annotation.NonNull;

/**
 * Process-wide singleton over the SharedPreferences file named rolling_app. init must be called
 * with a Context before put, get or clear.
 */
public class PrefsManager {

    private static PrefsManager instance;
    private SharedPreferences preferences;
    private static final String prefsName = "rolling_app";

    public static PrefsManager getInstance() {
        if (instance == null) {
            instance = new PrefsManager();
        }
        return instance;
    }

    public void init(@NonNull Context context) {
        // Replaces any earlier handle; calling it again with another Context opens the same named
        // file.
        preferences = context.getSharedPreferences(prefsName, Context.MODE_PRIVATE);
    }

    public boolean contains(String key) {
        return preferences.contains(key);
    }

    public void clear() {
        if (preferences == null)
            throw new RuntimeException("Please int Shared Preferences first!");

        preferences.edit().clear().apply();
    }

    /**
     * Only String, Boolean, Float, Integer and Long are written; a null or any other type matches
     * no branch, so apply commits an empty edit and nothing is stored.
     */
    public <T> void put(String key, T value) {
        if (preferences == null)
            throw new RuntimeException("Please int Shared Preferences first!");

        SharedPreferences.Editor editor = preferences.edit();

        if (value instanceof String) {
            editor.putString(key, (String) value);
        } else if (value instanceof Boolean) {
            editor.putBoolean(key, (Boolean) value);
        } else if (value instanceof Float) {
            editor.putFloat(key, (Float) value);
        } else if (value instanceof Integer) {
            editor.putInt(key, (Integer) value);
        } else if (value instanceof Long) {
            editor.putLong(key, ((Long) value));
        }

        // apply updates the in-memory map at once and writes to disk in the background, so an
        // immediate get already sees the new value.
        editor.apply();
    }

    /**
     * Defaults for a missing key are an empty string, false, 0f, 0 and 0L; any other requested
     * type returns null, and SharedPreferences throws ClassCastException if the key holds a value
     * of a different type.
     */
    @SuppressWarnings("unchecked")
    public <T> T get(String key, Class<T> type) {
        if (preferences == null)
            throw new RuntimeException("Please int Shared Preferences first!");

        if (type == String.class) {
            return (T) preferences.getString(key, "");
        } else if (type == Boolean.class) {
            return (T) Boolean.valueOf(preferences.getBoolean(key, false));
        } else if (type == Float.class) {
            return (T) Float.valueOf(preferences.getFloat(key, 0));
        } else if (type == Integer.class) {
            return (T) Integer.valueOf(preferences.getInt(key, 0));
        } else if (type == Long.class) {
            return (T) Long.valueOf(preferences.getLong(key, 0));
        } else {
            return null;
        }
    }

    private PrefsManager() {
    }

}
