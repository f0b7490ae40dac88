/*
 * Wraps one private preferences file named cleanupmaster. Each getter supplies its own default for
 * a missing key, and each save writes in the background through apply().
 */
package com.welnetix.lockersgha.Util;

import android.content.Context;
import android.content.SharedPreferences;

/** The app's saved settings and times. */
public class SharedPrefUtil {
    /**
     * The boost saves its time here as milliseconds in a string.
     */
    public static final String LASTBOOSTTIME = "LASTBOOSTTIME";
    private final SharedPreferences preferences;

    public SharedPrefUtil(Context context) {
        preferences = context.getSharedPreferences("cleanupmaster", Context.MODE_PRIVATE);
    }

    /** A toggle is on until it is saved as off. */
    public boolean getBooleanToggle(String key) {
        return preferences.getBoolean(key, true);
    }

    public void saveBooleanToggle(String key, boolean value) {
        preferences.edit().putBoolean(key, value).apply();
    }

    /**
     * Reads the same stored values as getBooleanToggle: a saved key gives the same answer from
     * both, but a key never saved reads false here and true there.
     */
    public boolean getBoolean(String key) {
        return preferences.getBoolean(key, false);
    }

    public void saveBoolean(String key, boolean value) {
        preferences.edit().putBoolean(key, value).apply();
    }

    public int getInt(String key) {
        // A key never saved reads 0.
        return preferences.getInt(key, 0);
    }

    public void saveInt(String key, int value) {
        preferences.edit().putInt(key, value).apply();
    }

    /** Null when nothing was saved under the key. */
    public String getString(String key) {
        return preferences.getString(key, null);
    }

    public void saveString(String key, String value) {
        preferences.edit().putString(key, value).apply();
    }
}
