package com.welnetix.lockersgha.Util;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.util.Log;

import com.welnetix.lockersgha.FreeAndroidCleaner;
import com.welnetix.lockersgha.duplicates.DuplicateSetttings;
import com.welnetix.lockersgha.duplicates.MySharedPreference;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.util.Locale;

/** Helpers shared by the screens. */
public class Util {
    /** Whether the home tab is the one showing. */
    public static boolean isHome;
    /** The animation the cards come in with. */
    public static final SwitchAnimationUtil.AnimationType mType2 = SwitchAnimationUtil.AnimationType.SCALE;

    /** Writes a line of the screens' cleanup log. */
    public static void appendLogcleanupmaster(String tag, String text, String fileName) {
        Log.d(tag, text);
    }

    /** Appends a line to the named file in the app's files folder. */
    public static void appendLog(String text, String fileName) {
        File file = new File(FreeAndroidCleaner.getInstance().getFilesDir(), fileName);
        try (FileWriter writer = new FileWriter(file, true)) {
            writer.append(text).append('\n');
        } catch (IOException e) {
            Log.e("Util", "appendLog " + fileName, e);
        }
    }

    /** Loads the saved duplicate criteria into GlobalData, converted as DuplicateSetttings does. */
    public static void setSavedPreferences(Context context) {
        GlobalData.duplicacyLevel = MySharedPreference.getDuplicacyLevel(context);
        GlobalData.duplicacyTime = DuplicateSetttings.getProgressLevelTime(MySharedPreference.getDuplicacyLevelTime(context));
        GlobalData.duplicacyDist = DuplicateSetttings.getProgressLevelDist(MySharedPreference.getDuplicacyLevelDist(context));
    }

    public static int dpToPx(int dp) {
        return Math.round(dp * Resources.getSystem().getDisplayMetrics().density);
    }

    /**
     * Seconds from then to now, both milliseconds as strings. A time never saved, or unreadable,
     * counts as long ago.
     */
    public static long checkTimeDifference(String now, String then) {
        try {
            return (Long.parseLong(now) - Long.parseLong(then)) / 1000;
        } catch (NumberFormatException e) {
            return Long.MAX_VALUE;
        }
    }

    /** A size for people: 1536 gives "1.5 KB". */
    public static String convertBytes(long bytes) {
        if (bytes < 1024) {
            return bytes + " B";
        }
        String[] units = {"KB", "MB", "GB", "TB"};
        double size = bytes / 1024.0;
        int unit = 0;
        while (size >= 1024 && unit < units.length - 1) {
            size /= 1024;
            unit++;
        }
        return String.format(Locale.US, "%.1f %s", size, units[unit]);
    }

    /** The theme's action bar height in pixels. */
    public static int actionbarsize(Context context) {
        TypedArray attributes = context.getTheme().obtainStyledAttributes(new int[]{androidx.appcompat.R.attr.actionBarSize});
        int size = attributes.getDimensionPixelSize(0, 0);
        attributes.recycle();
        return size;
    }
}
