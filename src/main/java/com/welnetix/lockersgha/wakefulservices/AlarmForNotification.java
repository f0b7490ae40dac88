/*
 * Schedules a daily alarm that wakes the device and is delivered back to this same receiver. Each
 * delivery walks the topic arrays in step and, for every topic whose stored toggle is on, posts a
 * notification whose tap opens that topic's screen. The toggles are read at delivery time, so
 * switching a topic off takes effect from the next delivery without rescheduling.
 */
package com.welnetix.lockersgha.wakefulservices;

import android.app.AlarmManager;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import androidx.core.app.NotificationCompat;

import com.welnetix.lockersgha.JunkScanActivity;
import com.welnetix.lockersgha.R;
import com.welnetix.lockersgha.Util.SharedPrefUtil;
import com.welnetix.lockersgha.boost.BoostAnimationScreen;
import com.welnetix.lockersgha.duplicates.DuplicacyMidSettings;
import com.welnetix.lockersgha.toolbox_module.SpaceManagerActivity;

/**
 * The daily reminder: setAlarm schedules it, and each delivery posts one notification for each
 * topic whose drawer switch is on, opening that topic's screen.
 */
public class AlarmForNotification extends BroadcastReceiver {
    /**
     * TOPICS, TARGETS and TEXTS are read in step by index, so they must keep the same length and
     * order. Index 1, for example, pairs NOTI_BOOST with BoostAnimationScreen, reminder_boost and
     * notification 161.
     */
    private static final String[] TOPICS = {"NOTI_JUNK", "NOTI_BOOST", "NOTI_DUP", "NOTI_SPACE"};
    private static final Class<?>[] TARGETS = {JunkScanActivity.class, BoostAnimationScreen.class,
            DuplicacyMidSettings.class, SpaceManagerActivity.class};
    private static final int[] TEXTS = {R.string.reminder_junk, R.string.reminder_boost,
            R.string.reminder_dup, R.string.reminder_space};
    /** Topic i posts as notification REMINDER_ID + i. */
    private static final int REMINDER_ID = 160;

    /** Repeats once a day, the first time a day from now. */
    public void setAlarm(Context context) {
        // The same request code and explicit intent give back the same PendingIntent on each call,
        // so calling setAlarm again replaces the earlier alarm rather than adding a second one.
        PendingIntent alarm = PendingIntent.getBroadcast(context, 0,
                new Intent(context, AlarmForNotification.class), PendingIntent.FLAG_UPDATE_CURRENT);
        AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        // Inexact repeating lets the system shift deliveries to batch them, and RTC_WAKEUP wakes a
        // sleeping device; the first delivery comes a full day after setAlarm.
        alarmManager.setInexactRepeating(AlarmManager.RTC_WAKEUP,
                System.currentTimeMillis() + AlarmManager.INTERVAL_DAY, AlarmManager.INTERVAL_DAY, alarm);
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        SharedPrefUtil sharedPrefUtil = new SharedPrefUtil(context);
        NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        for (int i = 0; i < TOPICS.length; i++) {
            if (!sharedPrefUtil.getBooleanToggle(TOPICS[i])) {
                continue;
            }
            Intent target = new Intent(context, TARGETS[i]);
            // A receiver has no activity task to start into, so the new-task flag is needed here.
            target.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            // Request code i keeps each topic's PendingIntent apart from the others.
            PendingIntent open = PendingIntent.getActivity(context, i, target, PendingIntent.FLAG_UPDATE_CURRENT);
            // A fixed id per topic makes the next day's reminder replace that topic's earlier one
            // instead of stacking, and auto-cancel removes it once tapped.
            notificationManager.notify(REMINDER_ID + i, new NotificationCompat.Builder(context)
                    .setSmallIcon(R.mipmap.ic_launcher)
                    .setContentTitle(context.getString(R.string.app_name))
                    .setContentText(context.getString(TEXTS[i]))
                    .setAutoCancel(true)
                    .setContentIntent(open)
                    .build());
        }
    }
}
