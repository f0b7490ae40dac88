package com.welnetix.lockersgha.datausage;

import android.net.TrafficStats;
import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.welnetix.lockersgha.R;
import com.welnetix.lockersgha.Util.Util;

/**
 * Data used since the phone started, mobile and Wi-Fi apart, each received and sent. Wi-Fi is the
 * total less mobile; a figure the phone does not report is shown as such.
 */
public class DataUsageActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_data_usage);
        long mobileRx = TrafficStats.getMobileRxBytes();
        long mobileTx = TrafficStats.getMobileTxBytes();
        show(R.id.tv_mobile_rx, R.string.tabs_received, mobileRx);
        show(R.id.tv_mobile_tx, R.string.tabs_sent, mobileTx);
        show(R.id.tv_wifi_rx, R.string.tabs_received, wifi(TrafficStats.getTotalRxBytes(), mobileRx));
        show(R.id.tv_wifi_tx, R.string.tabs_sent, wifi(TrafficStats.getTotalTxBytes(), mobileTx));
    }

    /** The total less mobile; unreported when either of them is. */
    private static long wifi(long total, long mobile) {
        if (total == TrafficStats.UNSUPPORTED || mobile == TrafficStats.UNSUPPORTED) {
            return TrafficStats.UNSUPPORTED;
        }
        return total - mobile;
    }

    private void show(int id, int label, long bytes) {
        String figure = bytes == TrafficStats.UNSUPPORTED ? getString(R.string.tabs_not_reported) : Util.convertBytes(bytes);
        ((TextView) findViewById(id)).setText(getString(label, figure));
    }
}
