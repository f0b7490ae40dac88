/*
 * Reads and writes the duplicate criteria in the private preference file named duplicates, with
 * one int per slider and booleans under keys the caller passes. When nothing is saved, the getters
 * return defaults: stop 25 for level, stop 72 for time and for distance, and true for a camera
 * key. The setters use apply, so a later get in the same process already sees the new value while
 * the disk write finishes in the background.
 */
package com.welnetix.lockersgha.duplicates;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The saved duplicate criteria: the slider stops of level, time and distance, and whether the
 * camera is the photo source.
 */
public class MySharedPreference {
    private static final String LEVEL = "DUPLICACY_LEVEL";
    private static final String TIME = "DUPLICACY_TIME";
    private static final String DIST = "DUPLICACY_DIST";

    private static SharedPreferences preferences(Context context) {
        return context.getSharedPreferences("duplicates", Context.MODE_PRIVATE);
    }

    public static int getDuplicacyLevel(Context context) {
        return preferences(context).getInt(LEVEL, 25);
    }

    public static void setDupicacyLevel(Context context, int level) {
        preferences(context).edit().putInt(LEVEL, level).apply();
    }

    public static int getDuplicacyLevelTime(Context context) {
        return preferences(context).getInt(TIME, 72);
    }

    public static void setDupicacyLevelTime(Context context, int level) {
        preferences(context).edit().putInt(TIME, level).apply();
    }

    public static int getDuplicacyLevelDist(Context context) {
        return preferences(context).getInt(DIST, 72);
    }

    public static void setDupicacyLevelDist(Context context, int level) {
        preferences(context).edit().putInt(DIST, level).apply();
    }

    /**
     * The key comes from the caller, so several check boxes can share this file, and a key that
     * was never written reads as checked.
     */
    public static boolean isDuplicacyCameraChecked(String key, Context context) {
        return preferences(context).getBoolean(key, true);
    }

    public static void setDuplicatesCameraChecked(Context context, boolean checked, String key) {
        preferences(context).edit().putBoolean(key, checked).apply();
    }
}
