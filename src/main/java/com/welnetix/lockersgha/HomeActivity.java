/*
 * Runs the app's home screen: a translucent status bar, a toolbar that slides in on first
 * creation, a side drawer whose switches store notification preferences, a bottom-tab fragment,
 * and a banner slot filled by the ad SDK. onCreate runs the setup in a fixed order, and the ad
 * loader must exist before the banner request that uses it. Drawer rows and share icons all report
 * to one onClick, which records tracking events and then opens a screen, store page, share chooser
 * or shortcut. showHeaderNotification counts visits in shared preferences and, once the count or a
 * stored flag allows, posts a persistent notification whose buttons launch other screens. Static
 * helpers build share intents, URL-encode text, show an update dialog and test connectivity.
 */
package com.welnetix.lockersgha;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.BitmapFactory;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.util.Log;
import android.view.Menu;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.RemoteViews;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.widget.SwitchCompat;
import androidx.appcompat.widget.Toolbar;
import androidx.core.app.ActivityCompat;
import androidx.core.app.NotificationCompat;
import androidx.core.content.ContextCompat;
import androidx.core.content.res.ResourcesCompat;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.FragmentTransaction;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.DislikeInfo;
import com.bytedance.sdk.openadsdk.FilterWord;
import com.bytedance.sdk.openadsdk.PersonalizationPrompt;
import com.bytedance.sdk.openadsdk.TTAdConstant;
import com.bytedance.sdk.openadsdk.TTAdDislike;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAppDownloadListener;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.google.android.material.navigation.NavigationView;
import com.welnetix.lockersgha.Util.GlobalData;
import com.welnetix.lockersgha.Util.SharedPrefUtil;
import com.welnetix.lockersgha.Util.Util;
import com.welnetix.lockersgha.Util.barutil.StatusBarUtil;
import com.welnetix.lockersgha.boost.BoostAnimationScreen;
import com.welnetix.lockersgha.chuansad.DislikeDialog;
import com.welnetix.lockersgha.chuansad.TTAdManagerHolder;
import com.welnetix.lockersgha.chuansad.TToast;
import com.welnetix.lockersgha.fragments.BottomTabFragment;
import com.welnetix.lockersgha.shortcuts.OneTapBoost;
import com.welnetix.lockersgha.shortcuts.ShortcutSuperUtils;
import com.welnetix.lockersgha.shortcuts.ShortcutUtils;
import com.welnetix.lockersgha.toolbox_module.PrivateBrowser;
import com.welnetix.lockersgha.wakefulservices.AlarmForNotification;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Screen state lives in fields: view references looked up during onCreate, the preference helper
 * read by the drawer switch listeners when they fire, and the banner ad objects that the load,
 * render and destroy steps share.
 */
public class HomeActivity extends BaseActivity {
    private DrawerLayout drawerLayout;
    private LinearLayout nav_settings;
    private NavigationView navigationView;
    LinearLayout nav_aboutus, xuke, yis;
    LinearLayout nav_one_tb_boost, nav_privatebrowser, nav_feeedback, nav_refer, nav_rate;
    private static final String JUNK = "JUNK";
    String temp = "";
    Context context;
    SharedPrefUtil sharedPrefUtil;
    /**
     * Set by the first back press and cleared by a delayed task 2000 ms later; a second press
     * while it is still true leaves the app.
     */
    private boolean doubleBackToExitPressedOnce = false;
    RelativeLayout notification_expend_layout, expendable_layout_child;
    List<String> list_header_data;
    HashMap<String, List<String>> listChildData;
    private Toolbar toolbar;
    /**
     * Static, so it refers to the toolbar title view of the most recently created HomeActivity;
     * startIntroAnimation also moves it.
     */
    public static TextView title;
    private ImageView img_facebook, img_share, img_twitter, img_whatspp;
    private final static String TAG = "HomeActivity";
    TrackEvent trackEvent;
    /**
     * Assigned inside the rate-us branch before the store intent is started, so the catch block's
     * web fallback builds its URL from the same package name.
     */
    String appPackageName = "";

    @Override
    protected void onResume() {
        super.onResume();
        GlobalData.proceededToAd = false;
    }

    @Override
    protected void onDestroy() {
        // The banner ad is released with the screen that shows it.
        if (mTTAd != null) {
            mTTAd.destroy();
        }
        super.onDestroy();
    }

    @SuppressLint("NewApi")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Status bar setup must run before setContentView so the root view fits the system windows
        // as the layout is inflated.
        StatusBarUtil.setRootViewFitsSystemWindows(this, true);
        StatusBarUtil.setTranslucentStatus(this);
        // When dark status bar icons cannot be set, a black with alpha 0x55 (about one third
        // opaque) is used instead, so light icons stay readable.
        if (!StatusBarUtil.setStatusBarDarkTheme(this, true)) {
            StatusBarUtil.setStatusBarColor(this,0x55000000);
        }
        // Every findViewById in this method and in the helpers it calls reads from this layout, so
        // it has to be set first.
        setContentView(R.layout.activity_home);
        Util.appendLogcleanupmaster(TAG, " homeactivity oncreate starts", "");
        toolbar = (Toolbar) findViewById(R.id.toolbar_home);
        context = this;

        trackEvent = new TrackEvent();
        sharedPrefUtil = new SharedPrefUtil(context);
        // The title is looked up inside the toolbar, not the whole layout; its typeface and intro
        // animation are applied to this view.
        title = (TextView) toolbar.findViewById(R.id.tv_title);

        img_facebook = (ImageView) findViewById(R.id.facebook_link);
        img_share = (ImageView) findViewById(R.id.share_link);
        img_twitter = (ImageView) findViewById(R.id.twitter_link);
        img_whatspp = (ImageView) findViewById(R.id.whatsapp_link);

        img_facebook.setOnClickListener(this);
        img_share.setOnClickListener(this);
        img_twitter.setOnClickListener(this);
        img_whatspp.setOnClickListener(this);
        // Must run before initViewBanner: loadExpressAd calls loadBannerExpressAd on the
        // TTAdNative created here, and that field is null until this call.
        initTTSDKConfig();
        initViewBanner();

        String customFont = "sans-serif-thin";
        // Typeface.create resolves the family by name, so the thin sans-serif system family is
        // used without bundling a font file.
        Typeface typeFace = Typeface.create(customFont, Typeface.NORMAL);
        title.setTypeface(typeFace);

        setSupportActionBar(toolbar);
        // The action bar title is blanked because the custom TextView inside the toolbar shows the
        // title instead.
        getSupportActionBar().setTitle("");
        getSupportActionBar().setElevation(0.0f);

        Util.setSavedPreferences(this);
        Intent intent = getIntent();
        // Null when the activity is started without a TEMPERATURE extra, replacing the
        // empty-string default of the field.
        temp = intent.getStringExtra("TEMPERATURE");

        initNavigationDrawer();
        setListnser();
        prepareListData();
        showHeaderNotification();

        // A new fragment is added only on a fresh start; after recreation the fragment manager
        // restores the existing one, and adding again would stack a duplicate in content_frame.
        // The intro animation is likewise limited to fresh starts.
        if (savedInstanceState == null) {
            pendingIntroAnimation = true;

            Bundle bundle = new Bundle();
            // On recreation the restored fragment keeps these same arguments.
            bundle.putString("tab_frag", "1");

            BottomTabFragment bottomTabFragment = new BottomTabFragment();
            bottomTabFragment.setArguments(bundle);
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            transaction.replace(R.id.content_frame, bottomTabFragment);
            transaction.commit();
        }

        sharedPrefUtil = new SharedPrefUtil(HomeActivity.this);
        // The flag is cleared before the alarm is scheduled, so this block runs once while the
        // stored value reads true and is skipped on later launches.
        if (sharedPrefUtil.getBooleanToggle("APPFIRSTTIME")) {
            sharedPrefUtil.saveBooleanToggle("APPFIRSTTIME", false);
            Util.appendLogcleanupmaster(TAG, " Wakefulintentservice scheduled ", "");
            AlarmForNotification alarm = new AlarmForNotification();
            alarm.setAlarm(HomeActivity.this);
        }

        Util.appendLogcleanupmaster(TAG, " oncreate ends", "");
    }

    /**
     * Receives the rendered banner view; it holds at most one child because each success path
     * clears it before adding.
     */
    private FrameLayout mExpressContainer;
    /**
     * The most recently loaded banner, replaced on each successful load, rendered by renderBanner
     * and destroyed in onDestroy.
     */
    private TTNativeExpressAd mTTAd;
    private TTAdNative mTTAdNative;
    /**
     * Set just before render is requested; both render callbacks log the milliseconds elapsed
     * since this value.
     */
    private long startTime = 0;
    private void initViewBanner() {
        mExpressContainer = (FrameLayout) this.findViewById(R.id.banner);

        // The accepted size is given in dp, so the request asks for a 600 by 55 dp banner.
        int expressWidth = 600;
        loadExpressAd("947076846", expressWidth, 55);
    }

    private void renderBanner() {
        // Does nothing until a load callback has stored an ad in mTTAd.
        if(mTTAd!=null) {
            mTTAd.render();//调用render开始渲染广告
        }
    }


    private void initTTSDKConfig() {
        //创建TTAdNative对象
        mTTAdNative = TTAdManagerHolder.get().createAdNative(this);

    }
    /**
     * 加载Banner广告
     *
     * @param codeId        广告位id
     * @param expressWidth  广告宽
     * @param expressHeight 广告高
     */
    private void loadExpressAd(String codeId, int expressWidth, int expressHeight) {
        // Removes any banner already shown, so the container is empty until the new request
        // succeeds and renders.
        mExpressContainer.removeAllViews();
        //创建加载的广告请求(AdSlot)
        AdSlot adSlot = new AdSlot.Builder()
                .setDownloadType(1)                    /* 设置Banner下载方式*/
                .setCodeId(codeId)
                .setAdCount(1) //请求广告数量为1条
                .setExpressViewAcceptedSize(expressWidth, expressHeight) //期望模板广告view的size,单位dp
                .build();

        //请求广告，对请求回调的广告作渲染处理
        mTTAdNative.loadBannerExpressAd(adSlot, new TTAdNative.NativeExpressAdListener() {
            @Override
            public void onError(int code, String message) {
                // A failed load leaves the container empty; nothing here retries the request.
                mExpressContainer.removeAllViews();
            }

            @Override
            public void onNativeExpressAdLoad(List<TTNativeExpressAd> ads) {
                // An empty or null result returns early and leaves mTTAd holding whatever ad it
                // held before.
                if (ads == null || ads.size() == 0) {
                    return;
                }
                mTTAd = ads.get(0);
                // 30 * 1000 = 30000 ms between slides when the banner rotates through creatives.
                mTTAd.setSlideIntervalTime(30 * 1000);
                // Listeners are attached before render is called, so the render success and
                // failure callbacks are not missed.
                bindAdListener(mTTAd);
                startTime = System.currentTimeMillis();
                renderBanner();
            }
        });
    }

    /**
     * 绑定广告事件
     *
     * @param ad
     */
    private void bindAdListener(TTNativeExpressAd ad) {
        ad.setExpressInteractionListener(new TTNativeExpressAd.ExpressAdInteractionListener() {
            @Override
            public void onAdClicked(View view, int type) {

            }

            @Override
            public void onAdShow(View view, int type) {

            }

            @Override
            public void onRenderFail(View view, String msg, int code) {
                // Logs the render time in ms; the container keeps whatever it held, empty after
                // loadExpressAd cleared it.
                Log.e("ExpressView", "render fail:" + (System.currentTimeMillis() - startTime));

            }

            @Override
            public void onRenderSuccess(View view, float width, float height) {
                Log.e("ExpressView", "render suc:" + (System.currentTimeMillis() - startTime));
                //返回view的宽高 单位 dp
                mExpressContainer.removeAllViews();
                mExpressContainer.addView(view);
            }
        });
        //dislike设置
        bindDislike(ad, false);
        // 仅下载类广告设置下载监听
        if (ad.getInteractionType() != TTAdConstant.INTERACTION_TYPE_DOWNLOAD) {
            return;
        }

        ad.setDownloadListener(new TTAppDownloadListener() {//
            @Override
            public void onIdle() {
            }

            @Override
            public void onDownloadActive(long totalBytes, long currBytes, String fileName, String appName) {
                // Set on the first progress callback and left true afterwards, so later callbacks
                // change nothing.
                if (!mHasShowDownloadActive) {
                    mHasShowDownloadActive = true;
                }
            }

            @Override
            public void onDownloadPaused(long totalBytes, long currBytes, String fileName, String appName) {
            }

            @Override
            public void onDownloadFailed(long totalBytes, long currBytes, String fileName, String appName) {
            }

            @Override
            public void onDownloadFinished(long totalBytes, String fileName, String appName) {
            }

            @Override
            public void onInstalled(String fileName, String appName) {
            }
        });

    }
    /**
     * Written by the download listener once a download reports progress; stays true for the life
     * of this activity.
     */
    private boolean mHasShowDownloadActive = false;

    /**
     * 设置广告的不喜欢
     *
     * @param ad
     * @param customStyle 是否自定义样式，true:样式自定义
     */
    private void bindDislike(TTNativeExpressAd ad, boolean customStyle) {
        // Custom path: builds the app's own DislikeDialog from the ad's dislike info; the other
        // branch installs the SDK's default callback.
        if (customStyle) {
            //使用自定义样式
            DislikeInfo dislikeInfo = ad.getDislikeInfo();
            // With no dislike info or no filter words there is nothing to show, so no dialog is
            // attached to the ad.
            if (dislikeInfo == null || dislikeInfo.getFilterWords() == null || dislikeInfo.getFilterWords().isEmpty()) {
                return;
            }

            DislikeDialog dislikeDialog = new DislikeDialog(this, dislikeInfo);
            dislikeDialog.setOnDislikeItemClick(new DislikeDialog.OnDislikeItemClick() {
                @Override
                public void onItemClick(FilterWord filterWord) {
                    //用户选择不喜欢原因后，移除广告展示
                    mExpressContainer.removeAllViews();
                }
            });
            dislikeDialog.setOnPersonalizationPromptClick(new DislikeDialog.OnPersonalizationPromptClick() {
                @Override
                public void onClick(PersonalizationPrompt personalizationPrompt) {
                }
            });
            ad.setDislikeDialog(dislikeDialog);
        } else {
            //使用默认模板中默认dislike弹出样式
            ad.setDislikeCallback(HomeActivity.this, new TTAdDislike.DislikeInteractionCallback() {
                @Override
                public void onShow() {
                }

                @Override
                public void onSelected(int position, String value, boolean enforce) {
                    mExpressContainer.removeAllViews();

                    if (enforce) {
                        TToast.show(HomeActivity.this, "模版Banner 穿山甲sdk强制将view关闭了");
                    }
                }

                @Override
                public void onCancel() {
                    TToast.show(HomeActivity.this, "点击取消 ");
                }
            });
        }
    }

    /**
     * Example from a stored count of 0: the first four calls store 1 to 4 without posting; the
     * fifth stores 5 and posts; later calls store 6 and post only because NOTI_HEADER became true
     * after the fifth.
     */
    public void showHeaderNotification() {
        Util.appendLogcleanupmaster(TAG, "in showHeaderNotification ", "");

        SharedPrefUtil sharedPrefUtil = new SharedPrefUtil(HomeActivity.this);

        boolean header_bool = sharedPrefUtil.getBoolean("NOTI_HEADER");
        int visitCount = sharedPrefUtil.getInt("VISIT_COUNT");

        // Counts at 5 or below are incremented; anything above is pinned at 6 so the stored number
        // stops growing.
        if (visitCount <= 5) {
            visitCount++;
            sharedPrefUtil.saveInt("VISIT_COUNT", visitCount);
        } else {
            sharedPrefUtil.saveInt("VISIT_COUNT", 6);
        }
        Log.d("SHOWNOTI", visitCount + "" + "  " + header_bool);
        // Either the visit that makes the count exactly 5, or any visit after a notification was
        // once posted.
        if (visitCount == 5 || header_bool) {
            try {

                RemoteViews remoteViews = new RemoteViews(context.getPackageName(), R.layout.short_event);

                Intent notificationIntent = new Intent(context, JunkScanActivity.class);
                notificationIntent.putExtra("REDIRECTHOME", true);

                // NEW_TASK with CLEAR_TASK makes the tapped target the root of a fresh task,
                // clearing whatever the task held; the REDIRECTHOME extra travels with it.
                notificationIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                // Every PendingIntent here uses request code 0; they stay distinct because each
                // Intent names a different component, and FLAG_UPDATE_CURRENT refreshes the extras
                // of a matching earlier one.
                PendingIntent pintentClean = PendingIntent.getActivity(context, 0, notificationIntent, PendingIntent.FLAG_UPDATE_CURRENT);

                // Ongoing and not auto-cancelled, so the notification stays until code removes it;
                // its whole body is the custom RemoteViews.
                NotificationCompat.Builder mBuilder =
                        new NotificationCompat.Builder(context).
                                setOngoing(true).setAutoCancel(false)
                                .setSmallIcon(R.mipmap.ic_launcher)
                                .setContent(remoteViews);

                Intent boostIntent = new Intent(context, BoostAnimationScreen.class);
                boostIntent.putExtra("REDIRECTHOME", true);
                boostIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                PendingIntent pintentboost = PendingIntent.getActivity(context, 0, boostIntent, PendingIntent.FLAG_UPDATE_CURRENT);

                Intent blankIntent = new Intent(context, BlankScreen.class);
                PendingIntent pintentblank = PendingIntent.getActivity(context, 0, blankIntent, PendingIntent.FLAG_UPDATE_CURRENT);

                Intent browserIntent = new Intent(context, PrivateBrowser.class);
                PendingIntent pintentbrowser = PendingIntent.getActivity(context, 0, browserIntent, PendingIntent.FLAG_UPDATE_CURRENT);
                // Opens the system settings screen rather than a screen of this app.
                Intent settingIntent = new Intent(Settings.ACTION_SETTINGS);
                PendingIntent pintentsettings = PendingIntent.getActivity(context, 0, settingIntent, PendingIntent.FLAG_UPDATE_CURRENT);

                Intent notificationSettingsIntent = new Intent(context, NotificationSettings.class);
                notificationSettingsIntent.putExtra("REDIRECTHOME", true);

                PendingIntent pintentclose = PendingIntent.getActivity(context, 0, notificationSettingsIntent, PendingIntent.FLAG_UPDATE_CURRENT);

                // Kept in its own try so a failure while binding the buttons is logged and the
                // notification is still built and posted.
                try {
                    remoteViews.setOnClickPendingIntent(R.id.t_one, pintentClean);
                    remoteViews.setOnClickPendingIntent(R.id.t_two, pintentboost);
                    remoteViews.setOnClickPendingIntent(R.id.t_three, pintentblank);
                    remoteViews.setOnClickPendingIntent(R.id.t_four, pintentbrowser);
                    remoteViews.setOnClickPendingIntent(R.id.t_five, pintentsettings);
                    remoteViews.setOnClickPendingIntent(R.id.close_btn, pintentclose);
                } catch (Exception e) {
                    Util.appendLogcleanupmaster(TAG, "in showHeaderNotification exception11 !!!!!!!!!!!" + e.getMessage(), "");
                    e.printStackTrace();
                }

                Notification n = mBuilder.build();

                NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
                // The fixed id 156 means each repost replaces the earlier notification instead of
                // adding another.
                notificationManager.notify(156, n);
                // Saved only after a successful post; from then on every call reposts regardless
                // of the visit count.
                sharedPrefUtil.saveBoolean("NOTI_HEADER", true);
            } catch (Exception e) {
                // Any failure building or posting is logged and swallowed, and NOTI_HEADER stays
                // unchanged.
                Util.appendLogcleanupmaster(TAG, "in showHeaderNotification exception !!!!!!!!!!!" + e.getMessage(), "");
                e.printStackTrace();
            }
        }
    }

    /**
     * Looks up the drawer rows and registers this activity as their click listener; the field
     * nav_refer holds the view with id nav_rateus, which onClick routes to the refer screen.
     */
    private void setListnser() {
        nav_privatebrowser = (LinearLayout) findViewById(R.id.nav_privatebrowser);
        nav_settings = (LinearLayout) findViewById(R.id.nav_settings);
        nav_feeedback = (LinearLayout) findViewById(R.id.nav_feedback);
        nav_refer = (LinearLayout) findViewById(R.id.nav_rateus);
        nav_rate = (LinearLayout) findViewById(R.id.nav_rate);
        nav_aboutus = (LinearLayout) findViewById(R.id.nav_aboutus);
        xuke = (LinearLayout) findViewById(R.id.xuke);
        yis = (LinearLayout) findViewById(R.id.yis);
        xuke.setOnClickListener(this);
        yis.setOnClickListener(this);
        notification_expend_layout = (RelativeLayout) findViewById(R.id.nav_notification);
        expendable_layout_child = (RelativeLayout) findViewById(R.id.expendable_layout_rl);

        nav_privatebrowser.setOnClickListener(this);
        nav_feeedback.setOnClickListener(this);
        nav_refer.setOnClickListener(this);
        nav_aboutus.setOnClickListener(this);
        nav_settings.setOnClickListener(this);
        nav_rate.setOnClickListener(this);

        // Both the expandable header and its child panel send clicks to onClick; only the header
        // id has a branch there that toggles the panel.
        notification_expend_layout.setOnClickListener(this);
        expendable_layout_child.setOnClickListener(this);
    }

    /**
     * Builds a one-header list: the key "Notification" maps to four child labels matching the four
     * notification switches.
     */
    private void prepareListData() {

        list_header_data = new ArrayList<String>();
        listChildData = new HashMap<String, List<String>>();

        list_header_data.add("Notification");

        List<String> notification = new ArrayList<String>();

        notification.add("垃圾文件");
        notification.add("内存");
        notification.add("重复项");
        notification.add("空间");

        listChildData.put(list_header_data.get(0), notification); // Header, Child
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        super.onCreateOptionsMenu(menu);
        if (pendingIntroAnimation) {
            pendingIntroAnimation = false;
            startIntroAnimation();
        }
        return true;
    }

    private boolean pendingIntroAnimation;

    /**
     * Moves the toolbar and title up by 56 dp converted to pixels, then slides them back over 300
     * ms each; the toolbar starts after 300 ms, the title 100 ms later, so the title lands
     * slightly behind.
     */
    private void startIntroAnimation() {

        int actionbarSize = Util.dpToPx(56);
        toolbar.setTranslationY(-actionbarSize);
        title.setTranslationY(-actionbarSize);
        toolbar.animate().translationY(0).setDuration(300).setStartDelay(300);
        title.animate().translationY(0).setDuration(300).setStartDelay(400);
    }

    /**
     * Restores the four switches from stored toggles, saves each change back under its key, and
     * installs a drawer toggle whose toolbar button opens or closes the start-side drawer.
     */
    private void initNavigationDrawer() {
        navigationView = (NavigationView) findViewById(R.id.navigation_view);
        drawerLayout = (DrawerLayout) findViewById(R.id.drawer_layout);

        SwitchCompat switch_junk = (SwitchCompat) findViewById(R.id.noti_child_switch1);
        SwitchCompat switch_boost = (SwitchCompat) findViewById(R.id.noti_child_switch2);
        SwitchCompat switch_Duplicate = (SwitchCompat) findViewById(R.id.noti_child_switch3);
        SwitchCompat switch_space = (SwitchCompat) findViewById(R.id.noti_child_switch4);
        // The switch listeners read this field when they fire, so they use whichever helper was
        // assigned last.
        sharedPrefUtil = new SharedPrefUtil(HomeActivity.this);
        // States are set before any listener is attached, so restoring them triggers no save.
        switch_junk.setChecked(sharedPrefUtil.getBooleanToggle("NOTI_JUNK"));
        switch_space.setChecked(sharedPrefUtil.getBooleanToggle("NOTI_SPACE"));
        switch_boost.setChecked(sharedPrefUtil.getBooleanToggle("NOTI_BOOST"));
        switch_Duplicate.setChecked(sharedPrefUtil.getBooleanToggle("NOTI_DUP"));

        switch_junk.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                Util.appendLogcleanupmaster(TAG, " Junk toggle clicked ", "");
                sharedPrefUtil.saveBooleanToggle("NOTI_JUNK", b);

            }
        });
        switch_boost.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                Util.appendLogcleanupmaster(TAG, " Boost toggle clicked ", "");
                sharedPrefUtil.saveBooleanToggle("NOTI_BOOST", b);
            }
        });
        switch_Duplicate.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                Util.appendLogcleanupmaster(TAG, " Duplicate toggle clicked ", "");
                sharedPrefUtil.saveBooleanToggle("NOTI_DUP", b);

            }
        });
        switch_space.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                Util.appendLogcleanupmaster(TAG, " Space toggle clicked ", "");
                sharedPrefUtil.saveBooleanToggle("NOTI_SPACE", b);


            }
        });
        final ActionBarDrawerToggle actionBarDrawerToggle = new ActionBarDrawerToggle(this, drawerLayout, toolbar, R.string.drawer_open, R.string.drawer_close) {


            @Override
            public void onDrawerClosed(View drawerView) {
                Util.appendLogcleanupmaster(TAG, " onDrawerClosed ", "");

                // On every close the drawer's scroll view is scrolled back; a failure only prints
                // a stack trace so closing still completes.
                ScrollView scrollView = (ScrollView) findViewById(R.id.sv_slider);


                try {
                    scrollView.scrollTo(0, scrollView.getTop());
                } catch (Exception e) {
                    e.printStackTrace();
                }

                super.onDrawerClosed(drawerView);
            }

            @Override
            public void onDrawerOpened(View v) {

                super.onDrawerOpened(v);
            }
        };
        // The default hamburger indicator is turned off and nav_icon is used instead; with the
        // indicator off, toolbar clicks go to the navigation listener below rather than the
        // toggle's own handling.
        actionBarDrawerToggle.setDrawerIndicatorEnabled(false);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        final Drawable upArrow = ResourcesCompat.getDrawable(getResources(), R.drawable.nav_icon, getTheme());
        actionBarDrawerToggle.setHomeAsUpIndicator(upArrow);

        drawerLayout.addDrawerListener(actionBarDrawerToggle);
        actionBarDrawerToggle.setToolbarNavigationClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Toggles based on the current state, so one button both opens and closes the
                // drawer.
                if (drawerLayout.isDrawerOpen(GravityCompat.START)) {
                    drawerLayout.closeDrawer(GravityCompat.START);
                } else {
                    drawerLayout.openDrawer(GravityCompat.START);
                }
            }
        });

        // Syncs the toggle with the drawer's current open state, for example a drawer restored
        // open.
        actionBarDrawerToggle.syncState();



    }


    /**
     * Dispatches on the clicked view id; most branches record tracking events first, then
     * navigate, then close the drawer. Every click, matched or not, is also passed to the base
     * class at the end.
     */
    @Override
    public void onClick(View arg0) {
        int id = arg0.getId();
        if (id == R.id.nav_privatebrowser) {
            try {
                // Tracking runs inside try so a tracking failure only prints a stack trace and the
                // shortcut is still added.
                trackEvent.trackEvent(context, "PRIVATE_BROWSER_SHORTCUT",
                        "PRIVATE_BROWSER_SHORTCUT");
                FreeAndroidCleaner.getInstance().trackEventgogl("PRIVATE_BROWSER_SHORTCUT_HOME_PAGE",
                        "PRIVATE_BROWSER_SHORTCUT_HOME_PAGE",
                        "PRIVATE_BROWSER_SHORTCUT_HOME_PAGE");
            } catch (Exception e) {
                e.printStackTrace();
            }
            addShortcutBrowser();
            drawerLayout.closeDrawer(GravityCompat.START);
        } else if (id == R.id.nav_settings) {
            try {
                FreeAndroidCleaner.getInstance().trackEventgogl("NOTIFICATION_SETTINGS_HOME_PAGE",
                        "NOTIFICATION_SETTINGS_HOME_PAGE",
                        "NOTIFICATION_SETTINGS_HOME_PAGE");
            } catch (Exception e) {
                e.printStackTrace();
            }
            startActivity(new Intent(context, NotificationSettings.class));
            drawerLayout.closeDrawer(GravityCompat.START);
        } else if (id == R.id.nav_notification) {
            // isShown checks the panel and all its ancestors, so a hidden drawer also counts as
            // not shown and takes the expand branch.
            if (expendable_layout_child.isShown()) {
                // Hide your view here
                Animation anim = AnimationUtils.loadAnimation(context, R.anim.slide_right_out);
                expendable_layout_child.startAnimation(anim);
                anim.setAnimationListener(new Animation.AnimationListener() {
                    @Override
                    public void onAnimationStart(Animation animation) {
                    }

                    @Override
                    public void onAnimationEnd(Animation animation) {
                        // GONE is set only when the slide-out ends, so the panel stays visible
                        // while it animates; setting it first would cut the animation.
                        expendable_layout_child.setVisibility(View.GONE);

                    }

                    @Override
                    public void onAnimationRepeat(Animation animation) {

                    }
                });
                ImageView imageView = (ImageView) findViewById(R.id.rightarrow);
                // The arrow returns to 0 degrees when collapsed and turns to 90 degrees when
                // expanded, marking the panel state.
                imageView.animate().rotation(0).start();
            } else {
                // Show your view here
                expendable_layout_child.startAnimation(AnimationUtils.loadAnimation(context, R.anim.slide_in_left));
                // Made visible right after the slide-in starts so the animated panel takes part in
                // layout and is drawn.
                expendable_layout_child.setVisibility(View.VISIBLE);
                ImageView imageView = (ImageView) findViewById(R.id.rightarrow);
                imageView.animate().rotation(90).start();
            }
        } else if (id == R.id.nav_feedback) {
            try {
                FreeAndroidCleaner.getInstance().trackEventgogl("FEEDBACK ",
                        "FEEDBACK",
                        "FEEDBACK");
                trackEvent.trackEvent(context, "FEEDBACK_CM", "FEEDBACK_CM");
            } catch (Exception e) {
                e.printStackTrace();
            }
            startActivity(new Intent(HomeActivity.this, FeedbackActivity.class));
            drawerLayout.closeDrawer(GravityCompat.START);
        } else if (id == R.id.nav_rateus) {
            try {
                trackEvent.trackEvent(context, "REFER_A_FRIEND_CM",
                        "REFER_A_FRIEND_CM");
                FreeAndroidCleaner.getInstance().trackEventgogl("REFER_A_FRIEND_HOME",
                        "REFER_A_FRIEND_HOME",
                        "REFER_A_FRIEND_HOME");
            } catch (Exception e) {
                e.printStackTrace();
            }
            startActivity(new Intent(HomeActivity.this, ReferActivity.class));
            drawerLayout.closeDrawer(GravityCompat.START);
        } else if (id == R.id.facebook_link) {

            try {
                FreeAndroidCleaner.getInstance().trackEventgogl("REFER_A_FRIEND_HOME_SHARE",
                        "REFER_A_FRIEND_HOME_SHARE",
                        "REFER_A_FRIEND_HOME_SHARE");
            } catch (Exception e) {
                e.printStackTrace();
            }
            share();
            drawerLayout.closeDrawer(GravityCompat.START);
        } else if (id == R.id.whatsapp_link) {
            try {
                FreeAndroidCleaner.getInstance().trackEventgogl("REFER_A_FRIEND_HOME_SHARE",
                        "REFER_A_FRIEND_HOME_SHARE",
                        "REFER_A_FRIEND_HOME_SHARE");
            } catch (Exception e) {
                e.printStackTrace();
            }
            share();
            drawerLayout.closeDrawer(GravityCompat.START);
        } else if (id == R.id.twitter_link) {
            try {
                FreeAndroidCleaner.getInstance().trackEventgogl("REFER_A_FRIEND_HOME_SHARE",
                        "REFER_A_FRIEND_HOME_SHARE",
                        "REFER_A_FRIEND_HOME_SHARE");
            } catch (Exception e) {
                e.printStackTrace();
            }
            share();
            drawerLayout.closeDrawer(GravityCompat.START);
        } else if (id == R.id.share_link) {
            try {
                FreeAndroidCleaner.getInstance().trackEventgogl("REFER_A_FRIEND_HOME_SHARE",
                        "REFER_A_FRIEND_HOME_SHARE",
                        "REFER_A_FRIEND_HOME_SHARE");
            } catch (Exception e) {
                e.printStackTrace();
            }
            share();
            drawerLayout.closeDrawer(GravityCompat.START);
        } else if (id == R.id.nav_rate) {
            try {
                FreeAndroidCleaner.getInstance().trackEventgogl("RATE_US_HOME",
                        "RATE_US_HOME",
                        "RATE_US_HOME");
                // The market URI opens the store app; with no app to handle it,
                // ActivityNotFoundException falls through to the store web page for the same
                // package.
                appPackageName = getPackageName();
                Util.appendLogcleanupmaster(TAG, "rate us dialog ok botton ", "");
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + appPackageName)));
            } catch (ActivityNotFoundException anfe) {
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + appPackageName)));

            }
        } else if (id == R.id.nav_aboutus) {
            try {
                trackEvent.trackEvent(context, "ABOUT_US_CM", "ABOUT_US_CM");
                FreeAndroidCleaner.getInstance().trackEventgogl("ABOUT_US_HOME ",
                        "ABOUT_US_HOME",
                        "ABOUT_US_HOME");
            } catch (Exception e) {
                e.printStackTrace();
            }
            startActivity(new Intent(HomeActivity.this, AboutusActivity.class));
            drawerLayout.closeDrawer(GravityCompat.START);
        } else if (id == R.id.xuke) {
            startActivity(new Intent(HomeActivity.this, UserAgreementActivity.class));
        } else if (id == R.id.yis) {
            startActivity(new Intent(HomeActivity.this, PrivacyPolicyActivity.class));
        }
        // Runs after every branch, so the base class also handles each click this method handled.
        super.onClick(arg0);
    }

    /**
     * Wraps a plain-text ACTION_SEND in a chooser titled context_title, so the user always picks
     * the target app.
     */
    public static Intent shareIntent(Context context, String subject, String text, String context_title) {
        final Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_TEXT, text);
        intent.putExtra(Intent.EXTRA_SUBJECT, subject);
        return Intent.createChooser(intent, context_title);
    }

    /**
     * Sends a fixed Chinese promotion in EXTRA_TEXT and a fixed English line in EXTRA_SUBJECT
     * through a chooser titled "Share".
     */
    private void share() {
        Util.appendLogcleanupmaster(TAG, "in share", "");
        Intent share = new Intent(Intent.ACTION_SEND);
        share.setType("text/plain");
        share.putExtra(Intent.EXTRA_TEXT, "亲爱的用户！您好！这款清理大师是一款非常不错的软件，能帮助提升您手机速度。请您去应用商店下载【清理大师】APP，感谢！");
        share.putExtra(Intent.EXTRA_SUBJECT, "CleanUp Master is a superb app to boost your device & save battery. You can get rid of junk files & unwanted apps. A must try for android users! http://www.cleanerapp.example/cm");
        startActivity(Intent.createChooser(share, "Share"));
    }

    /**
     * The same label and intent are used for the existence check and the add, so a shortcut
     * already installed under them is not duplicated; a toast reports either outcome.
     */
    private void addShortcutBrowser() {
        Util.appendLogcleanupmaster(TAG, "in addShortcutBrowser", "");
        boolean isInstallShortcut = ShortcutSuperUtils.isShortCutExist(HomeActivity.this,
                "Private Browsing", getShortCutIntentBrowser());
        if (!isInstallShortcut) {

            ShortcutUtils.addShortcut(HomeActivity.this, getShortCutIntentBrowser(), "Private Browsing", false,
                    BitmapFactory.decodeResource(getResources(), R.drawable.ic_launcherbr));
            Toast.makeText(HomeActivity.this, "快捷方式创建成功。", Toast.LENGTH_SHORT).show();
        } else {
            Toast.makeText(HomeActivity.this, "快捷方式已创建。", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Same check-then-add flow as addShortcutBrowser, for the OneTapBoost screen with its own
     * label and icon.
     */
    public void addShortcut_onetabboost() {
        Util.appendLogcleanupmaster(TAG, "in addShortcut_onetabboost", "");
        boolean isInstallShortcut = ShortcutSuperUtils.isShortCutExist(this,
                "1-Tap Boost", getShortCutIntent());
        if (!isInstallShortcut) {
            ShortcutUtils.addShortcut(this, getShortCutIntent(), "1-Tap Boost", false,
                    BitmapFactory.decodeResource(getResources(), R.drawable.ic_launchershort));
            Toast.makeText(HomeActivity.this, "快捷方式创建成功。", Toast.LENGTH_SHORT).show();
        } else {
            Toast.makeText(HomeActivity.this, "快捷方式已创建。", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Explicit ACTION_MAIN intent for OneTapBoost; the existence check and the add both use it, so
     * they must stay equal.
     */
    private Intent getShortCutIntent() {
        Util.appendLogcleanupmaster(TAG, "in getShortCutIntent", "");
        Intent shortcutIntent = new Intent(Intent.ACTION_MAIN);
        shortcutIntent.addCategory(Intent.CATEGORY_DEFAULT);
        shortcutIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
        shortcutIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        shortcutIntent.setClass(this, OneTapBoost.class);
        return shortcutIntent;
    }
    /**
     * Explicit ACTION_MAIN intent for PrivateBrowser, built fresh on each call; addShortcutBrowser
     * calls it twice and needs equal results.
     */
    private Intent getShortCutIntentBrowser() {
        Util.appendLogcleanupmaster(TAG, "in getShortCutIntentBrowser", "");
        Intent shortcutIntent = new Intent(Intent.ACTION_MAIN);
        shortcutIntent.addCategory(Intent.CATEGORY_DEFAULT);
        shortcutIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
        shortcutIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        shortcutIntent.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
        shortcutIntent.setClass(this, PrivateBrowser.class);
        return shortcutIntent;
    }

    /**
     * Shares a link through the native Facebook app when one is installed, otherwise through the
     * web sharer page in whatever handles ACTION_VIEW.
     */
    private void send_facebook() {
        Util.appendLogcleanupmaster(TAG, "in send_facebook", "");
        Intent facebookIntent = new Intent(android.content.Intent.ACTION_SEND);
        facebookIntent.setType("text/plain");

        String sharedirectory_link = "http://www.cleanerapp.example/cm/";

        facebookIntent.putExtra(Intent.EXTRA_TEXT, sharedirectory_link);
        facebookIntent.putExtra(Intent.EXTRA_TITLE, "NICEE");

        PackageManager pm = getApplicationContext().getPackageManager();
        boolean is_facebook_app = false;
        // Stops at the first handler whose package starts with the Facebook app prefix and pins
        // the intent to that package.
        for (final ResolveInfo app : pm.queryIntentActivities(facebookIntent, 0)) {
            if (app.activityInfo.packageName.toLowerCase().startsWith("com.facebook.katana")) {
                facebookIntent.setPackage(app.activityInfo.packageName);
                is_facebook_app = true;
                break;

            }
        }
        // With no matching handler the send intent is replaced by a VIEW intent on the sharer URL
        // carrying the link.
        if (is_facebook_app == false) {
            String sharerUrl = "https://www.facebook.com/sharer/sharer.php?u=" + sharedirectory_link;
            facebookIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(sharerUrl));
        }
        startActivity(facebookIntent);
    }

    private void send_whatspp() {
        Util.appendLogcleanupmaster(TAG, "in send_whatspp", "");
        try {

            Intent waIntent = new Intent(Intent.ACTION_SEND);
            waIntent.setType("text/plain");
            // Pinned to the WhatsApp package; if starting the chooser throws, the catch shows a
            // not-installed toast.
            waIntent.setPackage("com.whatsapp");

            waIntent.putExtra(Intent.EXTRA_TEXT, "CleanUp Master is a superb app to boost your device & save battery. You can get rid of junk files & unwanted apps. A must try for android users! http://www.cleanerapp.example/cm");
            startActivity(Intent.createChooser(waIntent, "Share with"));

        } catch (Exception e) {
            Toast.makeText(HomeActivity.this, "WhatsApp not installed", Toast.LENGTH_SHORT)
                    .show();
        }
    }

    /**
     * Builds a tweet intent URL with URL-encoded text and link, so characters like & and spaces
     * cannot split the query.
     */
    private void send_twitter() {
        Util.appendLogcleanupmaster(TAG, "in send_twitter", "");
        String tweetUrl = String.format("https://twitter.com/intent/tweet?text=%s&url=%s", urlEncode("CleanUp Master is a superb app to boost your device & save battery. A must try for android users!"), urlEncode("http://www.cleanerapp.example/cm"));
        Uri uri = Uri.parse(tweetUrl);
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        List<ResolveInfo> matches = getPackageManager().queryIntentActivities(intent, 0);
        // No break here, so when several handlers match, the last one in the list becomes the
        // target; with none, any VIEW handler opens the URL.
        for (final ResolveInfo info : matches) {
            if (info.activityInfo.packageName.toLowerCase().startsWith("com.twitter")) {
                intent.setPackage(info.activityInfo.packageName);
            }
        }
        startActivity(intent);
    }

    /**
     * UTF-8 form encoding: for example "a b&c" becomes "a+b%26c", with spaces as + rather than
     * %20.
     */
    public static String urlEncode(String s) {
        try {
            return URLEncoder.encode(s, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            Log.wtf("", "UTF-8 should always be supported", e);
            // UTF-8 is required on every Java platform, so this path is not expected; it converts
            // the checked exception into an unchecked one.
            throw new RuntimeException("URLEncoder.encode() failed for " + s);
        }
    }

    @Override
    public void onBackPressed() {
        Util.appendLogcleanupmaster(TAG, "in onBackPressed", "");

        if (doubleBackToExitPressedOnce) {
            super.onBackPressed();
            ActivityCompat.finishAffinity(this);
            return;
        }
        this.doubleBackToExitPressedOnce = true;
        Toast.makeText(this, "再次点击以退出", Toast.LENGTH_SHORT).show();
        // The Handler is bound to the looper of the calling thread, here the main thread, so the
        // reset runs on the UI thread.
        new Handler().postDelayed(new Runnable() {

            @Override
            public void run() {
                doubleBackToExitPressedOnce = false;
                System.gc();
            }
        }, 2000);

    }

    /**
     * Shows a non-cancelable rate prompt; the no-thanks button only dismisses it, the rate button
     * dismisses it and opens the store page with a web fallback.
     */
    public void showRateUsDialog() {

        final Dialog dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        dialog.getWindow().getAttributes().windowAnimations = R.style.DefaultDialogAnimation;
        dialog.setContentView(R.layout.dialog_rate_us);
        // Back and outside taps are ignored, so the two buttons are the only ways to close the
        // dialog.
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);

        WindowManager.LayoutParams lp = dialog.getWindow().getAttributes();
        // 0.80 dims the activity behind the transparent dialog to 80 percent.
        lp.dimAmount = 0.80f;
        dialog.getWindow().setAttributes(lp);

        Button btn_no_thanks = (Button) dialog.findViewById(R.id.btn_no_thanks);
        btn_no_thanks.setOnClickListener(new View.OnClickListener() {
                                             @Override
                                             public void onClick(View arg0) {
                                                 dialog.dismiss();
                                             }
                                         }
        );
        Button btn_rate_us = (Button) dialog.findViewById(R.id.btn_rate_us);
        btn_rate_us.setOnClickListener(new View.OnClickListener() {
                                           @Override
                                           public void onClick(View arg0) {
                                               dialog.dismiss();
                                               final String appPackageName = getPackageName();
                                               try {
                                                   Util.appendLogcleanupmaster(TAG, "rate us dialog ok botton ", "");
                                                   startActivity(new Intent(Intent.ACTION_VIEW,
                                                           Uri.parse("market://details?id=" + appPackageName)));
                                               } catch (ActivityNotFoundException anfe) {
                                                   startActivity(new Intent(Intent.ACTION_VIEW,
                                                           Uri.parse("https://play.google.com/store/apps/details?id=" + appPackageName)));

                                               }
                                           }
                                       }
        );
        // A failure to show the dialog is only printed, so a caller does not crash on it.
        try {
            dialog.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Static, taking any Context; the update button opens this package's store page, falling back
     * to the web page when no app handles the market URI.
     */
    public static void showdialog_update(final Context context) {

        final Dialog dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        dialog.getWindow().getAttributes().windowAnimations = R.style.DefaultDialogAnimation;
        dialog.setContentView(R.layout.dialog_update);
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);

        ImageView dialog_img = (ImageView) dialog.findViewById(R.id.dialog_img);
        dialog_img.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.update_notification));
        TextView dialog_title = (TextView) dialog.findViewById(R.id.dialog_title);

        String title = context.getResources().getString(R.string.update);
        dialog_title.setText(title);

        TextView dialog_msg = (TextView) dialog.findViewById(R.id.dialog_msg);
        String msg = context.getResources().getString(R.string.update_avl);
        dialog_msg.setText(msg);

        Button btn_cancel = (Button) dialog.findViewById(R.id.btn_cancel);
        btn_cancel.setOnClickListener(new View.OnClickListener() {
                                          @Override
                                          public void onClick(View v) {
                                              dialog.dismiss();
                                          }

                                      }
        );
        Button btn_countinue = (Button) dialog.findViewById(R.id.btn_countinue);
        btn_countinue.setOnClickListener(new View.OnClickListener() {
                                             @Override
                                             public void onClick(View v) {
                                                 dialog.dismiss();

                                                 String packageName = context.getPackageName();
                                                 Log.e("------", packageName);
                                                 try {
                                                     context.startActivity(new Intent(Intent.ACTION_VIEW, Uri
                                                             .parse("market://details?id=" + packageName)));
                                                 } catch (ActivityNotFoundException anfe) {
                                                     context.startActivity(new Intent(Intent.ACTION_VIEW,
                                                             Uri.parse("https://play.google.com/store/apps/details?id=" + packageName)));

                                                 }
                                             }
                                         }
        );
        // Unlike showRateUsDialog, show is not wrapped in try, so a failure reaches the caller.
        dialog.show();
    }

    /**
     * Returns true as soon as any network reports CONNECTED; false when the service is missing,
     * the array is null, or none is connected.
     */
    public static boolean isConnectingToInternet(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (cm != null) {

            NetworkInfo[] info = cm.getAllNetworkInfo();
            if (info != null) {
                for (int i = 0; i < info.length; i++) {
                    if (info[i].getState() == NetworkInfo.State.CONNECTED) {
                        return true;
                    }
                }
            }

        }
        return false;
    }


}
