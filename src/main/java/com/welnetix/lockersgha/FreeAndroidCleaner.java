package com.welnetix.lockersgha;

import android.app.Application;
import android.util.Log;

import com.welnetix.lockersgha.duplicates.DuplicatesData;

/**
 * The application object. Analytics events are written to the log: the analytics service is not
 * part of this build.
 */
public class FreeAndroidCleaner extends Application {
    private static FreeAndroidCleaner instance;
    /** The duplicate-photo scan's source and results, shared by the duplicates screens. */
    public DuplicatesData duplicatesData;

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
    }

    public static FreeAndroidCleaner getInstance() {
        return instance;
    }

    public void trackEventgogl(String category, String action, String label) {
        Log.i("Analytics", category + " / " + action + " / " + label);
    }
}
