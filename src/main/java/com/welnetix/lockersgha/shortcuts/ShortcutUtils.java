package com.welnetix.lockersgha.shortcuts;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;

public class ShortcutUtils {

    public static void addShortcut(Context context, Intent intent, String label, boolean duplicate, Bitmap icon) {
    }
}
