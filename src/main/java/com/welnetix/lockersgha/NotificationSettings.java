package com.welnetix.lockersgha;

import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.CompoundButton;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.SwitchCompat;

import com.welnetix.lockersgha.Util.SharedPrefUtil;

/**
 * Turns the quick-action notification on or off (NOTI_HEADER). Opened from the notification's
 * close button with REDIRECTHOME, it returns to HomeActivity when left, since that task was cleared.
 */
public class NotificationSettings extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_notification_settings);
        final SharedPrefUtil sharedPrefUtil = new SharedPrefUtil(this);
        SwitchCompat switchHeader = (SwitchCompat) findViewById(R.id.switch_noti_header);
        switchHeader.setChecked(sharedPrefUtil.getBoolean("NOTI_HEADER"));
        switchHeader.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                sharedPrefUtil.saveBoolean("NOTI_HEADER", b);
                // On again, the notification comes back with the next home visit.
                if (!b) {
                    ((NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE)).cancel(156);
                }
            }
        });
    }

    @Override
    public void onBackPressed() {
        if (getIntent().getBooleanExtra("REDIRECTHOME", false)) {
            startActivity(new Intent(this, HomeActivity.class));
        }
        super.onBackPressed();
    }
}
