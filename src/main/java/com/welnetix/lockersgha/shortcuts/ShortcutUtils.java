package com.welnetix.lockersgha.shortcuts;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;

import androidx.core.content.pm.ShortcutInfoCompat;
import androidx.core.content.pm.ShortcutManagerCompat;
import androidx.core.graphics.drawable.IconCompat;

/** Pins home-screen shortcuts. */
public class ShortcutUtils {

    /**
     * Asks the launcher to pin a shortcut with this label, intent and icon. The label is the
     * shortcut's id, so a label is pinned once whatever duplicate says; duplicate was the old
     * launchers' flag for that.
     */
    public static void addShortcut(Context context, Intent intent, String label, boolean duplicate, Bitmap icon) {
        ShortcutInfoCompat shortcut = new ShortcutInfoCompat.Builder(context, label)
                .setShortLabel(label)
                .setIntent(intent)
                .setIcon(IconCompat.createWithBitmap(icon))
                .build();
        ShortcutManagerCompat.requestPinShortcut(context, shortcut, null);
    }
}
