/*
 * Exercises HomeActivity as the launcher starts it, with each test building a fresh activity and
 * reading views, dialogs, toasts and started intents through Robolectric shadows. start runs the
 * full lifecycle up to visible and then idles the main looper, so posted fragment transactions and
 * other queued work finish before any assertion. tab reads whichever fragment currently fills
 * frame_tab. The title is read from the static HomeActivity.title, so it reflects the activity
 * built most recently. Tests that need memory and storage figures, or inline AsyncTask work, set
 * them up before calling start.
 */
package com.welnetix.lockersgha;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.fragment.app.Fragment;

import com.welnetix.lockersgha.circleProgress.ArcProgress;
import com.welnetix.lockersgha.duplicates.DuplicacyMidSettings;
import com.welnetix.lockersgha.fragments.AppUsageFragment;
import com.welnetix.lockersgha.fragments.FreeupSpaceFragment;
import com.welnetix.lockersgha.fragments.HomeFragment;
import com.welnetix.lockersgha.fragments.ToolBoxFragment;
import com.welnetix.lockersgha.toolbox_module.SpaceManagerActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

/** The home screen as the launcher starts it: tabs, gauges, drawer, back, dialogs and ads. */
@RunWith(RobolectricTestRunner.class)
public class HomeActivityTest {

    private HomeActivity start() {
        // setup takes the activity through create, start and resume, and makes it visible.
        HomeActivity activity = Robolectric.buildActivity(HomeActivity.class).setup().get();
        idle();
        return activity;
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static Fragment tab(HomeActivity activity) {
        // The fragment inside frame_tab, the container each tab fills.
        return activity.getSupportFragmentManager().findFragmentById(R.id.frame_tab);
    }

    @Test
    public void startsOnTheHomeTabWithTitleAndBanner() {
        HomeActivity activity = start();
        assertEquals("清理大师", HomeActivity.title.getText().toString());
        assertTrue(tab(activity) instanceof HomeFragment);
        ViewGroup banner = activity.findViewById(R.id.banner);
        assertEquals("AD", ((TextView) banner.getChildAt(0)).getText().toString());
    }

    @Test
    public void eachTabHighlightsItselfAloneAndShowsItsFragment() {
        HomeActivity activity = start();
        int[] tabs = {R.id.linear_home, R.id.linear_security, R.id.linear_freeup, R.id.linear_toolbox};
        int[] texts = {R.id.tv_home, R.id.tv_security, R.id.tv_freeup, R.id.tv_toolbox};
        String[] titles = {"清理大师", "安全", "更多空间", "工具"};
        Class<?>[] fragments = {HomeFragment.class, AppUsageFragment.class, FreeupSpaceFragment.class, ToolBoxFragment.class};
        int selected = activity.getResources().getColor(R.color.colorPrimary);
        // The activity opens on home, so walking the tabs from last to first makes every click,
        // home included, move away from the tab shown before it.
        for (int i = tabs.length - 1; i >= 0; i--) {
            activity.findViewById(tabs[i]).performClick();
            idle();
            assertEquals(titles[i], HomeActivity.title.getText().toString());
            assertTrue(fragments[i].isInstance(tab(activity)));
            for (int j = 0; j < texts.length; j++) {
                int color = ((TextView) activity.findViewById(texts[j])).getCurrentTextColor();
                // Only the clicked tab's label carries colorPrimary; every other label must
                // differ.
                assertEquals(i == j, color == selected);
            }
        }
        Fragment shown = tab(activity);
        // Clicking the tab already shown must keep the same fragment instance rather than build a
        // new one.
        activity.findViewById(R.id.linear_home).performClick();
        idle();
        assertSame(shown, tab(activity));
    }

    @Test
    public void gaugesClimbToTheDeviceFigures() {
        Launcher.givePhoneFigures(RuntimeEnvironment.getApplication());
        // Runs AsyncTask work at once, so the figures are read during setup.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        HomeActivity activity = start();
        // Five seconds of main-looper time let the gauges' climb reach its end value.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        ArcProgress ram = activity.findViewById(R.id.arc_ram);
        ArcProgress space = activity.findViewById(R.id.arc_space);
        // 4 GB with 1.5 GB free is 62.5% used, shown as 62; 44 of 64 GB used is 68.75%, shown as
        // 68. The RAM text gives the total, and the storage text gives free over total.
        assertEquals(62, ram.getProgress());
        assertEquals("4.0 GB", ram.getBottomText());
        assertEquals(68, space.getProgress());
        assertEquals("20.0 GB / 64.0 GB", space.getBottomText());
    }

    @Test
    public void drawerSwitchesPersistAndTheNotificationRowFolds() {
        HomeActivity activity = start();
        int[] switches = {R.id.noti_child_switch1, R.id.noti_child_switch2, R.id.noti_child_switch3, R.id.noti_child_switch4};
        // Every switch starts on when nothing has been saved.
        for (int id : switches) {
            assertTrue(((SwitchCompat) activity.findViewById(id)).isChecked());
        }
        ((SwitchCompat) activity.findViewById(R.id.noti_child_switch2)).setChecked(false);
        ((SwitchCompat) activity.findViewById(R.id.noti_child_switch4)).setChecked(false);

        // A second activity reads back the states the first one saved: switches 2 and 4 off, 1 and
        // 3 on.
        HomeActivity again = start();
        boolean[] saved = {true, false, true, false};
        for (int i = 0; i < switches.length; i++) {
            assertEquals(saved[i], ((SwitchCompat) again.findViewById(switches[i])).isChecked());
        }
        ((androidx.drawerlayout.widget.DrawerLayout) again.findViewById(R.id.drawer_layout)).openDrawer(android.view.Gravity.START, false);
        // The drawer opens without animation, and the idle lets it settle before its rows are
        // clicked.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        View child = again.findViewById(R.id.expendable_layout_rl);
        // The first click unfolds the child row and turns the arrow to 90 degrees; the second
        // click turns it back to 0.
        again.findViewById(R.id.nav_notification).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(View.VISIBLE, child.getVisibility());
        assertEquals(90f, again.findViewById(R.id.rightarrow).getRotation(), 0f);
        again.findViewById(R.id.nav_notification).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(0f, again.findViewById(R.id.rightarrow).getRotation(), 0f);
        android.graphics.Bitmap screen = android.graphics.Bitmap.createBitmap(400, 800, android.graphics.Bitmap.Config.ARGB_8888);
        // The row only reaches GONE after frames are drawn: three draws of the window, 400 ms
        // apart, let the collapse run to its end.
        for (int frame = 0; frame < 3; frame++) {
            again.getWindow().getDecorView().draw(new android.graphics.Canvas(screen));
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400));
        }
        assertEquals(View.GONE, child.getVisibility());
    }

    @Test
    public void rateOpensTheStoreOrItsWebPageAndShareOpensAChooser() {
        HomeActivity activity = start();
        // With checking on, starting an intent that nothing resolves throws, so the rate button
        // must pick a target that resolves.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        Intent page = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=com.welnetix.lockersgha"));
        shadowOf(activity.getPackageManager()).addResolveInfoForIntent(page, new android.content.pm.ResolveInfo());
        // Only the web page resolves, so rate falls back to it.
        activity.findViewById(R.id.nav_rate).performClick();
        Uri web = shadowOf(activity).getNextStartedActivity().getData();
        assertEquals("https://play.google.com/store/apps/details?id=com.welnetix.lockersgha", web.toString());

        Intent store = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=com.welnetix.lockersgha"));
        shadowOf(activity.getPackageManager()).addResolveInfoForIntent(store, new android.content.pm.ResolveInfo());
        // Once the store scheme resolves too, rate prefers it.
        activity.findViewById(R.id.nav_rate).performClick();
        assertEquals("market", shadowOf(activity).getNextStartedActivity().getData().getScheme());

        // Checking is turned off because no app is registered for the chooser intents.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(false);
        for (int id : new int[]{R.id.facebook_link, R.id.share_link, R.id.twitter_link, R.id.whatsapp_link}) {
            // Each share link wraps an ACTION_SEND intent in a chooser, carried in EXTRA_INTENT.
            activity.findViewById(id).performClick();
            Intent chooser = shadowOf(activity).getNextStartedActivity();
            assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
            Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
            assertEquals(Intent.ACTION_SEND, share.getAction());
        }
    }

    @Test
    public void backOnceWarnsAndTwiceWithinTwoSecondsFinishes() {
        HomeActivity activity = start();
        // The first press only warns with a toast.
        activity.onBackPressed();
        assertEquals("再次点击以退出", ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());
        // 2.1 s passes, longer than the two-second window, so the next press does not finish the
        // activity.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2100));
        activity.onBackPressed();
        assertFalse(activity.isFinishing());
        // A press right after the previous one, inside the window, finishes the activity.
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void moreSpaceCardsOpenTheirScreensAndAnEmptyAdUnitShowsNothing() {
        HomeActivity activity = start();
        activity.findViewById(R.id.linear_freeup).performClick();
        idle();
        // The ad container on the more-space tab gets no children.
        assertEquals(0, ((ViewGroup) activity.findViewById(R.id.adcontainer)).getChildCount());
        activity.findViewById(R.id.cardview_spacemanager).performClick();
        Intent manager = shadowOf(activity).getNextStartedActivity();
        assertEquals(SpaceManagerActivity.class.getName(), manager.getComponent().getClassName());
        // The space-manager card sends no FROM extra, while the large-file card sends "TB".
        assertNull(manager.getStringExtra("FROM"));
        activity.findViewById(R.id.cardview_largefile).performClick();
        assertEquals("TB", shadowOf(activity).getNextStartedActivity().getStringExtra("FROM"));
        activity.findViewById(R.id.cardview_duplicates).performClick();
        assertEquals(DuplicacyMidSettings.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void rateAndUpdateDialogsDoWhatTheirButtonsSay() {
        // Built without start(), so no looper idle runs before the dialogs are shown.
        ActivityController<HomeActivity> controller = Robolectric.buildActivity(HomeActivity.class).setup();
        HomeActivity activity = controller.get();
        activity.showRateUsDialog();
        Dialog rate = ShadowDialog.getLatestDialog();
        // No thanks closes the dialog and starts nothing.
        rate.findViewById(R.id.btn_no_thanks).performClick();
        assertFalse(rate.isShowing());
        assertNull(shadowOf(activity).getNextStartedActivity());
        activity.showRateUsDialog();
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_rate_us).performClick();
        assertEquals("market", shadowOf(activity).getNextStartedActivity().getData().getScheme());

        // showdialog_update is static and takes the activity that hosts the dialog.
        HomeActivity.showdialog_update(activity);
        Dialog update = ShadowDialog.getLatestDialog();
        assertEquals(activity.getString(R.string.update), ((TextView) update.findViewById(R.id.dialog_title)).getText().toString());
        assertNotNull(((android.widget.ImageView) update.findViewById(R.id.dialog_img)).getDrawable());
        // Cancel only closes the dialog; continue opens the app's store page.
        update.findViewById(R.id.btn_cancel).performClick();
        assertFalse(update.isShowing());
        HomeActivity.showdialog_update(activity);
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_countinue).performClick();
        assertEquals("market://details?id=com.welnetix.lockersgha",
                shadowOf(activity).getNextStartedActivity().getDataString());
    }
}
