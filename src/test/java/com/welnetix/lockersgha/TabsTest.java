/*
 * Covers the security and tools tabs, the app-usage and data-usage screens and the private
 * browser. Each test feeds its screen system data through Robolectric shadows: installed packages
 * and usage stats, shortcut pinning, network state, cookies and traffic counters. setUp gives the
 * device its memory and storage figures before any home screen is built. click performs a click
 * and then idles the main looper, so work it posts, such as a fragment swap, is done before the
 * next step. used records foreground time for a package under any query window.
 */
package com.welnetix.lockersgha;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.usage.UsageStatsManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.core.content.pm.ShortcutManagerCompat;

import com.welnetix.lockersgha.datausage.DataUsageActivity;
import com.welnetix.lockersgha.toolbox_module.PrivateBrowser;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowTrafficStats;
import org.robolectric.shadows.ShadowUsageStatsManager.UsageStatsBuilder;

/** The security and tools tabs, the data-usage screen and the private browser. */
@RunWith(RobolectricTestRunner.class)
public class TabsTest {
    /**
     * The application context, whose system services the shadows configure.
     */
    private final Context context = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() {
        Launcher.givePhoneFigures(context);
    }

    private Activity home() {
        return Robolectric.buildActivity(HomeActivity.class).setup().get();
    }

    private static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private void used(String packageName, long minutes) {
        // The stats span from time 0 to Long.MAX_VALUE, so every query window overlaps them;
        // minutes become milliseconds, so 125 minutes is 7,500,000 ms.
        shadowOf((UsageStatsManager) context.getSystemService(Context.USAGE_STATS_SERVICE))
                .addUsageStats(UsageStatsManager.INTERVAL_BEST, UsageStatsBuilder.newBuilder()
                        .setPackageName(packageName).setFirstTimeStamp(0).setLastTimeStamp(Long.MAX_VALUE)
                        .setTotalTimeInForeground(minutes * 60_000).build());
    }

    @Test
    public void securityTabListsInstalledAppsMostUsedFirst() {
        PackageInfo maps = new PackageInfo();
        maps.packageName = "com.example.maps";
        maps.applicationInfo = new ApplicationInfo();
        maps.applicationInfo.packageName = maps.packageName;
        // nonLocalizedLabel supplies the name shown in the list without any string resource.
        maps.applicationInfo.nonLocalizedLabel = "地图";
        shadowOf(context.getPackageManager()).installPackage(maps);
        used(context.getPackageName(), 30);
        used("com.example.maps", 125);
        // This package is never installed, so its 300 minutes, the most of any, must not appear.
        used("com.example.uninstalled", 300);

        Activity activity = home();
        click(activity, R.id.linear_security);

        ListView list = activity.findViewById(R.id.list_usage);
        // Two rows: the maps app at 125 minutes, shown as 2 hours 5 minutes, then this app at 30
        // minutes; the uninstalled package is skipped.
        assertEquals(2, list.getAdapter().getCount());
        assertEquals("地图：2 小时 5 分钟", list.getAdapter().getItem(0));
        assertEquals("清理大师：0 小时 30 分钟", list.getAdapter().getItem(1));
    }

    @Test
    public void appAddictionCardWithoutUsageSaysSoAndOpensUsageAccess() {
        Activity activity = home();
        click(activity, R.id.bottom_card_app_addiction);
        Intent intent = shadowOf(activity).getNextStartedActivity();
        Activity usage = Robolectric.buildActivity(AppUsageActivity.class, intent).setup().get();

        // With no usage stats recorded, the empty view shows and the list is hidden.
        assertEquals(View.VISIBLE, usage.findViewById(R.id.layout_no_usage).getVisibility());
        assertEquals(View.GONE, usage.findViewById(R.id.list_usage).getVisibility());
        click(usage, R.id.btn_usage_access);
        // The button leads to the system's usage-access settings.
        assertEquals(Settings.ACTION_USAGE_ACCESS_SETTINGS, shadowOf(usage).getNextStartedActivity().getAction());
    }

    @Test
    public void toolsTabPinsBoostShortcutOnceAndOpensBrowser() {
        Activity activity = home();
        click(activity, R.id.linear_toolbox);
        click(activity, R.id.cardview_onetapboost);
        // The first tap pins the shortcut; the second finds it already pinned and only says so,
        // leaving one pinned shortcut.
        assertEquals("快捷方式创建成功。", ShadowToast.getTextOfLatestToast());
        click(activity, R.id.cardview_onetapboost);
        assertEquals("快捷方式已创建。", ShadowToast.getTextOfLatestToast());
        assertEquals(1, ShortcutManagerCompat.getShortcuts(context, ShortcutManagerCompat.FLAG_MATCH_PINNED).size());

        click(activity, R.id.cardview_privatebrowser);
        assertEquals(PrivateBrowser.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void browserLoadsTypedAddressAndClearsItsDataOnClose() {
        // A cookie set beforehand lets the close check show that cookies are cleared.
        CookieManager.getInstance().setCookie("https://example.com", "id=1");
        ActivityController<PrivateBrowser> controller = Robolectric.buildActivity(PrivateBrowser.class).setup();
        PrivateBrowser browser = controller.get();
        WebView webView = browser.findViewById(R.id.webview);
        EditText address = browser.findViewById(R.id.et_address);

        address.setText("example.com");
        click(browser, R.id.btn_go);
        assertEquals("https://example.com", shadowOf(webView).getLastLoadedUrl());
        address.setText("http://example.org/a");
        click(browser, R.id.btn_go);
        // An address that already has a scheme loads as typed.
        assertEquals("http://example.org/a", shadowOf(webView).getLastLoadedUrl());
        address.setText("example.org/login?next=https://example.org/home");
        click(browser, R.id.btn_go);
        assertEquals("https://example.org/login?next=https://example.org/home", shadowOf(webView).getLastLoadedUrl());
        address.setText(" ");
        click(browser, R.id.btn_go);
        // A blank address loads nothing, so the last URL stays the previous one.
        assertEquals("https://example.org/login?next=https://example.org/home", shadowOf(webView).getLastLoadedUrl());
        assertFalse(webView.getSettings().getSaveFormData());

        // Closing the browser clears its cache, its history and the cookie set at the start.
        controller.pause().stop().destroy();
        assertTrue(shadowOf(webView).wasClearCacheCalled());
        assertTrue(shadowOf(webView).wasClearHistoryCalled());
        assertNull(CookieManager.getInstance().getCookie("https://example.com"));
    }

    @Test
    public void browserWithoutNetworkSaysSoInsteadOfLoading() {
        // With the default network inactive, Go shows a no-connection toast and loads nothing.
        shadowOf((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).setDefaultNetworkActive(false);
        PrivateBrowser browser = Robolectric.buildActivity(PrivateBrowser.class).setup().get();
        ((EditText) browser.findViewById(R.id.et_address)).setText("example.com");
        click(browser, R.id.btn_go);

        assertNull(shadowOf((WebView) browser.findViewById(R.id.webview)).getLastLoadedUrl());
        assertEquals("没有网络连接", ShadowToast.getTextOfLatestToast());
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void dataUsageShowsMobileAndWifiApart() {
        // Mobile receives 1 MB and sends 512 KB; the totals are 3 MB received and 1.5 MB sent.
        ShadowTrafficStats.setMobileRxBytes(1 << 20);
        ShadowTrafficStats.setMobileTxBytes(1 << 19);
        ShadowTrafficStats.setTotalRxBytes(3 << 20);
        ShadowTrafficStats.setTotalTxBytes(3 << 19);
        Activity activity = Robolectric.buildActivity(DataUsageActivity.class).setup().get();

        // The Wi-Fi figures are totals minus mobile: 3 MB minus 1 MB received gives 2 MB, and 1.5
        // MB minus 512 KB sent gives 1 MB.
        assertEquals("接收：1.0 MB", text(activity, R.id.tv_mobile_rx));
        assertEquals("发送：512.0 KB", text(activity, R.id.tv_mobile_tx));
        assertEquals("接收：2.0 MB", text(activity, R.id.tv_wifi_rx));
        assertEquals("发送：1.0 MB", text(activity, R.id.tv_wifi_tx));
    }

    @Test
    public void dataUsageSaysWhichFiguresThePhoneDoesNotReport() {
        // Only mobile received bytes are set; the other counters keep whatever the shadow reports
        // for unset ones.
        ShadowTrafficStats.setMobileRxBytes(1000);
        Activity activity = Robolectric.buildActivity(DataUsageActivity.class).setup().get();

        // 1000 bytes is below 1 KB and stays in B; figures the phone does not give read 手机未提供, and
        // Wi-Fi received counts as missing because its total is missing.
        assertEquals("接收：1000 B", text(activity, R.id.tv_mobile_rx));
        assertEquals("发送：手机未提供", text(activity, R.id.tv_mobile_tx));
        assertEquals("接收：手机未提供", text(activity, R.id.tv_wifi_rx));
    }
}
