package com.welnetix.lockersgha.shortcuts;

import android.content.Context;
import android.content.Intent;

public class ShortcutSuperUtils {

    public static boolean isShortCutExist(Context context, String label, Intent intent) {
        return false;
    }
}
