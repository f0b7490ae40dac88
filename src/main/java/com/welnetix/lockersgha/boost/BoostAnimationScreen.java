package com.welnetix.lockersgha.boost;

import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.os.AsyncTask;
import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.welnetix.lockersgha.CpuCoolerResultActivity;
import com.welnetix.lockersgha.R;
import com.welnetix.lockersgha.Util.SharedPrefUtil;
import com.welnetix.lockersgha.Util.Util;

/**
 * Phone boost: runs the boost, then opens the result screen with what it did and finishes. A
 * REDIRECTHOME extra is passed on to the result screen.
 */
public class BoostAnimationScreen extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_boost);
        ((TextView) findViewById(R.id.tv_boost)).setText(R.string.cleaning_boosting);
        new Boost(this) {
            @Override
            protected void onPostExecute(String result) {
                startActivity(new Intent(BoostAnimationScreen.this, CpuCoolerResultActivity.class)
                        .putExtra("DATA", result)
                        .putExtra("TYPE", "BOOST")
                        .putExtra("REDIRECTHOME", getIntent().getBooleanExtra("REDIRECTHOME", false)));
                finish();
            }
        }.execute();
    }

    /**
     * The boost shared by this screen, the CPU cooler and the 1-tap shortcut: stops the background
     * processes of every installed app but this one, saves the time under LASTBOOSTTIME and gives
     * a line telling how many apps were stopped and how much memory came free. The memory is read
     * once when the boost is made and again after the processes are stopped.
     */
    public static class Boost extends AsyncTask<Void, Void, String> {
        private final Context context;
        private final ActivityManager activityManager;
        private final long availBefore;

        public Boost(Context context) {
            this.context = context.getApplicationContext();
            activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
            availBefore = availMem();
        }

        @Override
        protected String doInBackground(Void... voids) {
            int stopped = 0;
            for (ApplicationInfo app : context.getPackageManager().getInstalledApplications(0)) {
                if (!app.packageName.equals(context.getPackageName())) {
                    activityManager.killBackgroundProcesses(app.packageName);
                    stopped++;
                }
            }
            new SharedPrefUtil(context).saveString(SharedPrefUtil.LASTBOOSTTIME, "" + System.currentTimeMillis());
            // Other apps may take memory meanwhile; less free memory than before counts as none freed.
            long freed = Math.max(0, availMem() - availBefore);
            return context.getString(R.string.cleaning_boost_result, stopped, Util.convertBytes(freed));
        }

        private long availMem() {
            ActivityManager.MemoryInfo memoryInfo = new ActivityManager.MemoryInfo();
            activityManager.getMemoryInfo(memoryInfo);
            return memoryInfo.availMem;
        }
    }
}
