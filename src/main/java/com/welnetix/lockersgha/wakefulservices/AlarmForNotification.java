package com.welnetix.lockersgha.wakefulservices;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class AlarmForNotification extends BroadcastReceiver {

    public void setAlarm(Context context) {
    }

    @Override
    public void onReceive(Context context, Intent intent) {
    }
}
