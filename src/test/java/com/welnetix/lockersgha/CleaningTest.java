/*
 * Drives the cleaning features through Robolectric. A test clicks a HomeFragment view, builds the
 * activity named by the captured intent and runs its queued AsyncTask work by hand. It then checks
 * the result intent's TYPE and DATA extras and the result screen built from them. Background work
 * is held in a list rather than run at once, so a test can change the phone's reported free memory
 * between a screen starting and its work running. Setup installs one other package so that boost
 * and cooler have an app to stop.
 */
package com.welnetix.lockersgha;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.os.BatteryManager;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.welnetix.lockersgha.Util.GlobalData;
import com.welnetix.lockersgha.Util.SharedPrefUtil;
import com.welnetix.lockersgha.boost.BoostAnimationScreen;
import com.welnetix.lockersgha.cpucooler.CpuCoolerAnimationActivity;
import com.welnetix.lockersgha.shortcuts.OneTapBoost;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

/** The junk cleaner, phone boost, CPU cooler, their result screen and the 1-tap boost, from HomeFragment. */
@RunWith(RobolectricTestRunner.class)
public class CleaningTest {
    private final Application app = RuntimeEnvironment.getApplication();
    /** The AsyncTasks' background work, held so that the phone's memory can change meanwhile. */
    private final List<Runnable> background = new ArrayList<>();

    @Before
    public void setUp() {
        // From here on, execute() only queues each task's background runnable, and nothing runs
        // until runBackground.
        ShadowPausedAsyncTask.overrideExecutor(background::add);
        Launcher.givePhoneFigures(app);
        // A second installed package gives the boost something to stop; the tests read it back as
        // the shadow's background package.
        PackageInfo game = new PackageInfo();
        game.packageName = "com.example.game";
        game.applicationInfo = new ApplicationInfo();
        game.applicationInfo.packageName = game.packageName;
        shadowOf(app.getPackageManager()).installPackage(game);
    }

    private void runBackground() {
        // The loop rechecks emptiness, so work queued by earlier runnables also runs, in queue
        // order. Idling the main looper afterwards delivers onPostExecute and any UI work it
        // posts.
        while (!background.isEmpty()) {
            background.remove(0).run();
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Clicks a view of HomeFragment and gives the intent it started. */
    private Intent clickOnHome(int id) {
        Activity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        // Draining the home screen's own tasks here keeps them out of the queue of the screen the
        // click opens.
        runBackground();
        home.findViewById(id).performClick();
        // getNextStartedActivity consumes the intent and gives null if nothing was started.
        return shadowOf(home).getNextStartedActivity();
    }

    /** Runs a started activity and its background work; gives the intent it started in turn. */
    private Intent run(Class<? extends Activity> type, Intent intent) {
        Activity activity = Robolectric.buildActivity(type, intent).setup().get();
        runBackground();
        return shadowOf(activity).getNextStartedActivity();
    }

    private static void write(File file, int bytes) throws Exception {
        // mkdirs lets callers pass nested paths such as logs/c.log. The content is all zero bytes,
        // since only the length matters.
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(new byte[bytes]);
        }
    }

    private String pref(String key) {
        return new SharedPrefUtil(app).getString(key);
    }

    private static void setAvailMem(long bytes) {
        ActivityManager.MemoryInfo memoryInfo = new ActivityManager.MemoryInfo();
        // Total memory is fixed at 4 GiB (4 << 30 bytes); only availMem varies between tests.
        memoryInfo.totalMem = 4L << 30;
        memoryInfo.availMem = bytes;
        shadowOf((ActivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.ACTIVITY_SERVICE)).setMemoryInfo(memoryInfo);
    }

    @Test
    public void junkCleanerCleansThenSaysAlreadyCleanedWithoutAd() throws Exception {
        File shared = Environment.getExternalStorageDirectory();
        // Three of these count as junk and d.txt does not. 1000 + 1000 + 1072 = 3072 bytes, which
        // is 3 × 1024 and so shows as 3.0 KB.
        write(new File(app.getCacheDir(), "img/a.bin"), 1000);
        write(new File(shared, "b.tmp"), 1000);
        write(new File(shared, "logs/c.log"), 1072);
        write(new File(shared, "d.txt"), 500);

        Intent scan = clickOnHome(R.id.rl_junk_cleaner);
        assertEquals(JunkScanActivity.class.getName(), scan.getComponent().getClassName());
        Activity junk = Robolectric.buildActivity(JunkScanActivity.class, scan).setup().get();
        runBackground();
        assertEquals("发现 3 个垃圾文件，共 3.0 KB", ((TextView) junk.findViewById(R.id.tv_junk)).getText().toString());
        junk.findViewById(R.id.btn_clean).performClick();
        // Cleaning deletes the junk, keeps the plain text file, finishes the scan screen and hands
        // the freed size on in the result intent.
        assertFalse(new File(shared, "logs/c.log").exists());
        assertTrue(new File(shared, "d.txt").exists());
        assertTrue(junk.isFinishing());
        Intent result = shadowOf(junk).getNextStartedActivity();
        assertEquals("JUNK", result.getStringExtra("TYPE"));
        assertEquals("已清理 3.0 KB 垃圾", result.getStringExtra("DATA"));
        Activity shown = Robolectric.buildActivity(CpuCoolerResultActivity.class, result).setup().get();
        assertEquals("垃圾清理完成", ((TextView) shown.findViewById(R.id.tv_result_title)).getText().toString());
        assertEquals(1, ((ViewGroup) shown.findViewById(R.id.result_ad)).getChildCount());

        // A second visit skips the scan and goes straight to the result with TYPE JUNK_ALLREADY.
        // That screen shows no ad even though GlobalData.loadAds is still set.
        Intent again = clickOnHome(R.id.rl_junk_cleaner);
        assertEquals("JUNK_ALLREADY", again.getStringExtra("TYPE"));
        shown = Robolectric.buildActivity(CpuCoolerResultActivity.class, again).setup().get();
        assertEquals("Junk Cleaned", ((TextView) shown.findViewById(R.id.tv_result_data)).getText().toString());
        assertEquals(0, ((ViewGroup) shown.findViewById(R.id.result_ad)).getChildCount());
        assertTrue(GlobalData.loadAds);
    }

    @Test
    public void junkScanWithNothingFoundSaysSoAndOffersNoClean() {
        // No files are written in this test, so the scan finds nothing and the clean button is
        // hidden.
        Activity junk = Robolectric.buildActivity(JunkScanActivity.class).setup().get();
        runBackground();
        assertEquals("没有发现垃圾文件", ((TextView) junk.findViewById(R.id.tv_junk)).getText().toString());
        assertEquals(View.GONE, junk.findViewById(R.id.btn_clean).getVisibility());
    }

    @Test
    public void phoneBoostStopsOtherAppsAndReportsFreedMemory() {
        Intent boost = clickOnHome(R.id.rl_phone_boost);
        assertEquals(BoostAnimationScreen.class.getName(), boost.getComponent().getClassName());
        Activity screen = Robolectric.buildActivity(BoostAnimationScreen.class, boost).setup().get();
        // This is set after setup but before the queued work runs, so only the boost's later
        // reading sees 2 GiB. The 512.0 MB reported is the rise over the reading taken before.
        setAvailMem(2L << 30);
        runBackground();
        // The shadow remembers the last package passed to killBackgroundProcesses, here the one
        // installed in setup.
        assertEquals("com.example.game", shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE)).getBackgroundPackage());
        Intent result = shadowOf(screen).getNextStartedActivity();
        assertEquals("BOOST", result.getStringExtra("TYPE"));
        assertEquals("已停止 1 个应用，释放 512.0 MB 内存", result.getStringExtra("DATA"));
        assertNotNull(pref(SharedPrefUtil.LASTBOOSTTIME));

        // Without REDIRECTHOME, leaving goes back to where the user came from.
        Activity shown = Robolectric.buildActivity(CpuCoolerResultActivity.class, result).setup().get();
        shown.onBackPressed();
        assertNull(shadowOf(shown).getNextStartedActivity());
        assertTrue(shown.isFinishing());
    }

    @Test
    public void cpuCoolerBoostsAndReportsBatteryTemperature() {
        // The sticky broadcast is what a registration for battery changes with a null receiver
        // returns. EXTRA_TEMPERATURE is in tenths of a degree, so 352 shows as 35.2°C.
        app.sendStickyBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED).putExtra(BatteryManager.EXTRA_TEMPERATURE, 352));
        Intent cooler = clickOnHome(R.id.bottom_card_cpucooler);
        assertEquals(CpuCoolerAnimationActivity.class.getName(), cooler.getComponent().getClassName());
        Intent result = run(CpuCoolerAnimationActivity.class, cooler);
        assertEquals("COOLER", result.getStringExtra("TYPE"));
        assertEquals("电池温度 35.2°C", result.getStringExtra("DATA"));
        // Like the boost, the cooler stops the installed package and stores when it last ran.
        assertEquals("com.example.game", shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE)).getBackgroundPackage());
        assertNotNull(pref("LASTCOOLTIME"));
    }

    @Test
    public void oneTapBoostToastsAndFinishes() {
        // OneTapBoost shows no layout. Its boost task's onPostExecute toasts the result and
        // finishes the activity, so both are checked after runBackground.
        Activity oneTap = Robolectric.buildActivity(OneTapBoost.class).setup().get();
        // Less free memory after the boost than before counts as none freed.
        setAvailMem(1L << 30);
        runBackground();
        assertEquals("已停止 1 个应用，释放 0 B 内存", ShadowToast.getTextOfLatestToast());
        assertTrue(oneTap.isFinishing());
        assertNotNull(pref(SharedPrefUtil.LASTBOOSTTIME));
    }

    @Test
    public void fromTheNotificationLeavingTheResultOpensHome() {
        // REDIRECTHOME and the new, cleared task mimic a launch from a notification, where nothing
        // of the app lies behind the result screen.
        Intent notification = new Intent(app, BoostAnimationScreen.class).putExtra("REDIRECTHOME", true)
                .setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        Intent result = run(BoostAnimationScreen.class, notification);
        Activity shown = Robolectric.buildActivity(CpuCoolerResultActivity.class, result).setup().get();
        shown.onBackPressed();
        assertEquals(HomeActivity.class.getName(), shadowOf(shown).getNextStartedActivity().getComponent().getClassName());
    }
}
