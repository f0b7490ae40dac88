/*
 * Checks the navigation drawer and notifications through Robolectric. Each test builds
 * HomeActivity, clicks a view, takes the intent the click started and builds the named screen from
 * it, idling the main looper after every click so that posted work runs first. Notifications are
 * looked up by id in the shadow NotificationManager: 156 for the quick-action bar and 160 to 163
 * for the reminder topics. Every call to home() builds a fresh HomeActivity, which the
 * quick-action test counts as one visit.
 */
package com.welnetix.lockersgha;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.core.content.pm.ShortcutInfoCompat;
import androidx.core.content.pm.ShortcutManagerCompat;

import com.welnetix.lockersgha.Util.SharedPrefUtil;
import com.welnetix.lockersgha.Util.Util;
import com.welnetix.lockersgha.boost.BoostAnimationScreen;
import com.welnetix.lockersgha.duplicates.DuplicacyMidSettings;
import com.welnetix.lockersgha.toolbox_module.PrivateBrowser;
import com.welnetix.lockersgha.toolbox_module.SpaceManagerActivity;
import com.welnetix.lockersgha.wakefulservices.AlarmForNotification;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowNotificationManager;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.List;

/** The drawer's screens and shortcut, the quick-action notification and the reminder alarm. */
@RunWith(RobolectricTestRunner.class)
public class DrawerTest {
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * One shadow serves the whole test, so notifications posted by any activity or by the alarm
     * receiver are all seen here.
     */
    private final ShadowNotificationManager notifications =
            shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE));

    @Before
    public void phone() {
        Launcher.givePhoneFigures(app);
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static HomeActivity home() {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        idle();
        return home;
    }

    /** Clicks the view and returns the activity that the click started, or null. */
    private static Intent click(Activity activity, int id) {
        // Idling before reading lets a click whose handler posts to the main looper still record
        // the activity it starts.
        activity.findViewById(id).performClick();
        idle();
        return shadowOf(activity).getNextStartedActivity();
    }

    /** Starts the screen that a click asked for, checking that it is this one. */
    private static <T extends Activity> T open(Class<T> screen, Intent intent) {
        // Checking the component first makes a click that opened the wrong screen fail here rather
        // than when the screen is built.
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    private String target(Notification notification) {
        // The notification's content PendingIntent keeps the intent it was made from, which names
        // the screen a tap opens.
        return shadowOf(notification.contentIntent).getSavedIntent().getComponent().getClassName();
    }

    @Test
    public void feedbackGoesToAnEmailAppAndAnEmptyFieldSendsNothing() {
        FeedbackActivity feedback = open(FeedbackActivity.class, click(home(), R.id.nav_feedback));
        // An empty field starts nothing and only toasts feedback_empty.
        assertNull(click(feedback, R.id.btn_send_feedback));
        assertEquals(app.getString(R.string.feedback_empty), ShadowToast.getTextOfLatestToast());

        ((TextView) feedback.findViewById(R.id.et_feedback)).setText("扫描太慢了");
        // The send goes through a chooser, so the mail intent is the chooser's EXTRA_INTENT rather
        // than the started intent itself.
        Intent mail = click(feedback, R.id.btn_send_feedback).getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SENDTO, mail.getAction());
        assertEquals("mailto:feedback@cleanerapp.example", mail.getDataString());
        assertEquals("扫描太慢了", mail.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void referAboutAndPolicyScreensShareAndShowTheirText() throws Exception {
        // Registers an activity of another package that accepts plain-text ACTION_SEND, so the
        // share intent has somewhere to resolve; the last assert checks that it lands there.
        ComponentName chat = new ComponentName("com.example.chat", "com.example.chat.Share");
        shadowOf(app.getPackageManager()).addActivityIfNotPresent(chat);
        shadowOf(app.getPackageManager()).addIntentFilterForActivity(chat, IntentFilter.create(Intent.ACTION_SEND, "text/plain"));
        HomeActivity home = home();
        ReferActivity refer = open(ReferActivity.class, click(home, R.id.nav_rateus));
        Intent share = click(refer, R.id.btn_refer_share).getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals(app.getString(R.string.refer_text), share.getStringExtra(Intent.EXTRA_TEXT));
        assertEquals(chat.getClassName(), app.getPackageManager().resolveActivity(share, 0).activityInfo.name);

        AboutusActivity about = open(AboutusActivity.class, click(home, R.id.nav_aboutus));
        assertEquals("版本 1.0", ((TextView) about.findViewById(R.id.tv_version)).getText().toString());

        // xuke and yis both open policy screens that share the tv_policy view, each filled with
        // its own string.
        Activity agreement = open(UserAgreementActivity.class, click(home, R.id.xuke));
        Activity privacy = open(PrivacyPolicyActivity.class, click(home, R.id.yis));
        assertEquals(app.getString(R.string.user_agreement_text), ((TextView) agreement.findViewById(R.id.tv_policy)).getText().toString());
        assertEquals(app.getString(R.string.privacy_policy_text), ((TextView) privacy.findViewById(R.id.tv_policy)).getText().toString());
    }

    @Test
    public void introAnimationSlidesTheToolbarIn() {
        // Frames wait for the clock, which moves a frame at a time: the first frames make the
        // menu, then the slide waits 300 ms and takes 300 ms.
        ShadowChoreographer.setPaused(true);
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        View toolbar = home.findViewById(R.id.toolbar_home);
        // With frames paused, 100 ms is not enough for the slide to start, so the toolbar still
        // sits 56 dp above its place.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        assertEquals(-Util.dpToPx(56), toolbar.getTranslationY(), 0.5f);
        // Sixty 16 ms steps add 960 ms to the first 100 ms, well past the 300 ms wait plus the 300
        // ms slide, so the toolbar ends at 0.
        for (int frame = 0; frame < 60; frame++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
        }
        assertEquals(0, toolbar.getTranslationY(), 0.5f);
    }

    @Test
    public void privateBrowserEntryPinsOneShortcut() {
        HomeActivity home = home();
        // The first click pins the shortcut. The second finds a pinned shortcut with the same
        // label and only says it already exists.
        click(home, R.id.nav_privatebrowser);
        assertEquals("快捷方式创建成功。", ShadowToast.getTextOfLatestToast());
        click(home, R.id.nav_privatebrowser);
        assertEquals("快捷方式已创建。", ShadowToast.getTextOfLatestToast());

        List<ShortcutInfoCompat> pinned = ShortcutManagerCompat.getShortcuts(app, ShortcutManagerCompat.FLAG_MATCH_PINNED);
        // Because the label is also the shortcut's id, only one shortcut can be pinned under it.
        assertEquals(1, pinned.size());
        assertEquals("Private Browsing", pinned.get(0).getShortLabel().toString());
        assertEquals(PrivateBrowser.class.getName(), pinned.get(0).getIntent().getComponent().getClassName());
    }

    @Test
    public void fifthVisitPostsQuickActionNotificationThatSettingsTurnOff() {
        // Four visits post nothing; the fifth is the first to post notification 156.
        for (int visit = 1; visit <= 4; visit++) {
            home();
        }
        assertNull(notifications.getNotification(156));
        HomeActivity home = home();
        Notification header = notifications.getNotification(156);
        assertNotNull(header);

        // Applying the RemoteViews into a real layout gives clickable buttons that fire the
        // PendingIntents the notification holds.
        View buttons = header.contentView.apply(home, new FrameLayout(home));
        int[] ids = {R.id.t_one, R.id.t_two, R.id.t_three, R.id.t_four, R.id.t_five, R.id.close_btn};
        // targets lines up with ids. The fifth button's intent names no component, so null stands
        // for it, and the loop compares components only when there is one.
        String[] targets = {JunkScanActivity.class.getName(), BoostAnimationScreen.class.getName(),
                BlankScreen.class.getName(), PrivateBrowser.class.getName(), null /* system settings */, NotificationSettings.class.getName()};
        Intent started = null;
        for (int i = 0; i < ids.length; i++) {
            buttons.findViewById(ids[i]).performClick();
            idle();
            started = shadowOf(home).getNextStartedActivity();
            assertEquals(targets[i], started.getComponent() == null ? null : started.getComponent().getClassName());
        }

        // The close button, the last one, opens the settings with REDIRECTHOME.
        NotificationSettings settings = open(NotificationSettings.class, started);
        // Turning the header switch off cancels notification 156 at once and stores NOTI_HEADER as
        // false, so the later home visit does not post it again.
        click(settings, R.id.switch_noti_header);
        assertNull(notifications.getNotification(156));
        assertFalse(new SharedPrefUtil(app).getBoolean("NOTI_HEADER"));
        // This settings screen came from the close button, so back opens home.
        settings.onBackPressed();
        assertEquals(HomeActivity.class.getName(), shadowOf(settings).getNextStartedActivity().getComponent().getClassName());
        home();
        assertNull(notifications.getNotification(156));

        // Opened from the drawer, without REDIRECTHOME, back starts nothing.
        NotificationSettings fromDrawer = open(NotificationSettings.class, click(home, R.id.nav_settings));
        fromDrawer.onBackPressed();
        assertNull(shadowOf(fromDrawer).getNextStartedActivity());
    }

    @Test
    public void blankScreenClosesOnATap() {
        BlankScreen blank = Robolectric.buildActivity(BlankScreen.class).setup().get();
        // A tap on the blank view finishes the activity.
        click(blank, R.id.blank_screen);
        assertTrue(blank.isFinishing());
    }

    @Test
    public void firstLaunchSchedulesReminderForSwitchedOnTopicsOnly() {
        HomeActivity home = home();
        ShadowAlarmManager alarms = shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE));
        // First launch schedules the reminder, repeating every INTERVAL_DAY and delivered to
        // AlarmForNotification.
        ShadowAlarmManager.ScheduledAlarm alarm = alarms.peekNextScheduledAlarm();
        assertEquals(AlarmManager.INTERVAL_DAY, alarm.getIntervalMs());
        assertEquals(AlarmForNotification.class.getName(),
                shadowOf(alarm.operation).getSavedIntent().getComponent().getClassName());

        // Clicking this switch turns one topic off. Firing the alarm then posts 160 + i for each
        // topic i still on, so 161, index 1 for the boost topic, is absent while junk, duplicates
        // and space show.
        click(home, R.id.noti_child_switch2);
        alarms.fireAlarm(alarm);
        idle();
        assertEquals(JunkScanActivity.class.getName(), target(notifications.getNotification(160)));
        assertNull(notifications.getNotification(161));
        assertEquals(DuplicacyMidSettings.class.getName(), target(notifications.getNotification(162)));
        assertEquals(SpaceManagerActivity.class.getName(), target(notifications.getNotification(163)));
    }
}
