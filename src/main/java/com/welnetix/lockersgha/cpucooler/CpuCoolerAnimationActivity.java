package com.welnetix.lockersgha.cpucooler;

import android.content.Intent;
import android.content.IntentFilter;
import android.os.BatteryManager;
import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.welnetix.lockersgha.CpuCoolerResultActivity;
import com.welnetix.lockersgha.R;
import com.welnetix.lockersgha.Util.SharedPrefUtil;
import com.welnetix.lockersgha.boost.BoostAnimationScreen;

/**
 * CPU cooler: reads the battery temperature, runs the boost, saves the time under LASTCOOLTIME and
 * opens the result screen with the temperature.
 */
public class CpuCoolerAnimationActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_boost);
        ((TextView) findViewById(R.id.tv_boost)).setText(R.string.cleaning_cooling);
        // The battery broadcast is sticky, so registering no receiver returns its last value.
        Intent battery = registerReceiver(null, new IntentFilter(Intent.ACTION_BATTERY_CHANGED));
        // EXTRA_TEMPERATURE is in tenths of a degree Celsius.
        final String temperature = getString(R.string.cleaning_temperature,
                battery.getIntExtra(BatteryManager.EXTRA_TEMPERATURE, 0) / 10f);
        new BoostAnimationScreen.Boost(this) {
            @Override
            protected void onPostExecute(String result) {
                new SharedPrefUtil(CpuCoolerAnimationActivity.this).saveString("LASTCOOLTIME", "" + System.currentTimeMillis());
                startActivity(new Intent(CpuCoolerAnimationActivity.this, CpuCoolerResultActivity.class)
                        .putExtra("DATA", temperature)
                        .putExtra("TYPE", "COOLER"));
                finish();
            }
        }.execute();
    }
}
