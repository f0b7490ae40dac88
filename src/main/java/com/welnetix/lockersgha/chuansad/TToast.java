package com.welnetix.lockersgha.chuansad;

import android.content.Context;
import android.widget.Toast;

/** Short messages from the ad code. */
public class TToast {

    public static void show(Context context, String text) {
        Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
    }
}
