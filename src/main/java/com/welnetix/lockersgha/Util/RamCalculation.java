package com.welnetix.lockersgha.Util;

import android.app.ActivityManager;
import android.content.Context;
import android.os.AsyncTask;
import android.os.Environment;
import android.os.StatFs;

/**
 * Reads the memory and storage figures off the main thread. The result holds, in order: the RAM in
 * use as a whole percentage, the storage in use as a whole percentage, the total storage, the
 * available storage and the total RAM, the last three as sizes for people.
 */
public class RamCalculation extends AsyncTask<Void, Void, String[]> {
    private final Context context;

    public RamCalculation(Context context) {
        this.context = context.getApplicationContext();
    }

    @Override
    protected String[] doInBackground(Void... voids) {
        ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        ActivityManager.MemoryInfo memoryInfo = new ActivityManager.MemoryInfo();
        activityManager.getMemoryInfo(memoryInfo);
        StatFs statFs = new StatFs(Environment.getExternalStorageDirectory().getPath());
        long totalStorage = statFs.getBlockCountLong() * statFs.getBlockSizeLong();
        long availableStorage = statFs.getAvailableBlocksLong() * statFs.getBlockSizeLong();
        return new String[]{
                "" + percent(memoryInfo.totalMem - memoryInfo.availMem, memoryInfo.totalMem),
                "" + percent(totalStorage - availableStorage, totalStorage),
                Util.convertBytes(totalStorage),
                Util.convertBytes(availableStorage),
                Util.convertBytes(memoryInfo.totalMem)};
    }

    private static long percent(long part, long whole) {
        return whole > 0 ? part * 100 / whole : 0;
    }
}
