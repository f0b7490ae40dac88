package com.welnetix.lockersgha.chuansad;

import com.bytedance.sdk.openadsdk.TTAdManager;

/** Holds the one ad manager of the app. */
public class TTAdManagerHolder {
    private static TTAdManager manager;

    public static synchronized TTAdManager get() {
        if (manager == null) {
            manager = new TTAdManager();
        }
        return manager;
    }
}
