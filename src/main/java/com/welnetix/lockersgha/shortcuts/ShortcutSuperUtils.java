package com.welnetix.lockersgha.shortcuts;

import android.content.Context;
import android.content.Intent;

import androidx.core.content.pm.ShortcutInfoCompat;
import androidx.core.content.pm.ShortcutManagerCompat;

/** Looks up the app's pinned home-screen shortcuts. */
public class ShortcutSuperUtils {

    /** Whether a shortcut with this label is pinned; the intent is the one it was pinned with. */
    public static boolean isShortCutExist(Context context, String label, Intent intent) {
        for (ShortcutInfoCompat shortcut : ShortcutManagerCompat.getShortcuts(context, ShortcutManagerCompat.FLAG_MATCH_PINNED)) {
            if (label.contentEquals(shortcut.getShortLabel())) {
                return true;
            }
        }
        return false;
    }
}
