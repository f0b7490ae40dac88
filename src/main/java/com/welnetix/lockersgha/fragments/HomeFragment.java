/*
 * Builds the home dashboard: it sizes the layout from display metrics, animates two arc gauges for
 * storage and memory, plays a chain of background colour transitions, shows a short-lived blinking
 * arrow hint, and turns card taps into screen launches after logging analytics events.
 * onCreateView inflates the layout, finds the arcs in init, sizes them, and runs setProgress once
 * with the fields still at their defaults. onResume then starts a RamCalculation whose
 * onPostExecute fills the usage fields and runs setProgress again, so the gauges animate each time
 * the screen returns. The static flag Util.isHome is set true on create and resume, and false when
 * leaving for the junk or social cleaner.
 */
package com.welnetix.lockersgha.fragments;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.graphics.drawable.TransitionDrawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.Fragment;

import com.welnetix.lockersgha.AppUsageActivity;
import com.welnetix.lockersgha.BaseActivity;
import com.welnetix.lockersgha.CpuCoolerResultActivity;
import com.welnetix.lockersgha.FreeAndroidCleaner;
import com.welnetix.lockersgha.JunkScanActivity;
import com.welnetix.lockersgha.R;
import com.welnetix.lockersgha.SocialAnimationActivity;
import com.welnetix.lockersgha.TrackEvent;
import com.welnetix.lockersgha.Util.GlobalData;
import com.welnetix.lockersgha.Util.PulsatorLayout;
import com.welnetix.lockersgha.Util.RamCalculation;
import com.welnetix.lockersgha.Util.SharedPrefUtil;
import com.welnetix.lockersgha.Util.Util;
import com.welnetix.lockersgha.boost.BoostAnimationScreen;
import com.welnetix.lockersgha.circleProgress.ArcProgress;
import com.welnetix.lockersgha.cpucooler.CpuCoolerAnimationActivity;
import com.welnetix.lockersgha.datausage.DataUsageActivity;
import com.welnetix.lockersgha.duplicates.DuplicacyMidSettings;
import com.welnetix.lockersgha.toolbox_module.PrivateBrowser;
import com.welnetix.lockersgha.toolbox_module.SpaceManagerActivity;

public class HomeFragment extends Fragment implements View.OnClickListener {

    /**
     * Host activity captured in onCreateView; TrackEvent calls in onClick receive it.
     */
    Context context;
    /**
     * Blink-hint state: 0 means the hint has not run yet; the first run raises it to 1, so the
     * rescheduled run takes the hide branch.
     */
    int count = 0;
    TrackEvent trackEvent;
    ImageView imageView_blink;
    NestedScrollView nestedScrollView;
    Toolbar toolbar;
    /**
     * Backgrounds of the scroll view and toolbar, re-read after each background swap so
     * startTransition acts on the current drawable.
     */
    TransitionDrawable transition2;
    TransitionDrawable transition3;
    private ArcProgress arcProgressRam, arcProgressSpace;
    /**
     * ramsaveSize is the target value for the RAM arc, taken from value[0] of RamCalculation;
     * ramsaveSize_test is written only by getRamSize.
     */
    private long ramsaveSize, ramsaveSize_test;
    int progressSpace;
    /**
     * Target value for the storage arc, taken from value[1] of RamCalculation or from the intent
     * extra in getIntentData.
     */
    private int memPerExternal;
    /**
     * Snapshot of the RAM target that setProgress compares each animation tick against.
     */
    private int preProgressRam;
    int progressRam;
    /**
     * Snapshot of the storage target that setProgress compares each animation tick against.
     */
    private int preProgressSpace;
    /**
     * Text for the arc labels; the storage arc shows memAvail followed by " / " and memtot, and
     * the RAM arc shows totRam.
     */
    private String memAvail, memtot, totRam, temperature;
    PulsatorLayout pulsator;
    private String TAG = "HomeFragment";
    private final int PROGRESS_ANIMATE = 10;
    private View view;
    ImageView imageView_ad;
    /**
     * Created with the no-argument constructor, so it posts to the Looper of the thread that
     * builds the fragment; it drives only the blink-hint loop.
     */
    private Handler handler = new Handler();
    private String ramTotalSpace_test;
    /**
     * Points to the same R.id.nested_scroll view as nestedScrollView; only the scroll listener
     * uses this reference.
     */
    private NestedScrollView linearLayout_all;

    public HomeFragment() {
        // Required empty public constructor
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Must be stored in the field before setlayoutDefaults and setLayoutParams run, because
        // both look up child views through it.
        view = inflater.inflate(R.layout.fragment_home, container, false);

        nestedScrollView = view.findViewById(R.id.nested_scroll);
        // The toolbar and title are found in the host activity, not in this layout, so the host
        // must contain R.id.toolbar_home and R.id.tv_title.
        toolbar = getActivity().findViewById(R.id.toolbar_home);
        context = getActivity();
        trackEvent = new TrackEvent();

        Util.isHome = true;
        pulsator = view.findViewById(R.id.pulsator);
        Typeface face = Typeface.create("sans-serif-thin", Typeface.NORMAL);
        TextView textView = getActivity().findViewById(R.id.tv_title);
        textView.setTypeface(face);
        setlayoutDefaults();
        linearLayout_all = view.findViewById(R.id.nested_scroll);
        imageView_blink = view.findViewById(R.id.arrow_blink);
        // Must run before setLayoutParams and setProgress, which both use the arc fields it
        // assigns.
        init(view);
        setLayoutParams();
        // Runs with the field defaults, so both targets are 0: the first tick raises the counter
        // to 1, and because 1 <= 0 is false nothing is rescheduled. The pulsator stays hidden
        // because 1 is not above 90.
        setProgress();
        colorTransitionEffects();
        try {
            onShakeImage();
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Timeline: at 500 ms the arrow appears and fades in over 500 ms after a 100 ms offset,
        // reversing 8 times for 9 passes (about 4.6 s). The runnable then reposts itself 5 s
        // later, and on that second run count is 1, so the arrow is cleared and hidden.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (count == 0) {
                    imageView_blink.setVisibility(View.VISIBLE);
                    Animation anim = new AlphaAnimation(0.0f, 1.0f);
                    anim.setDuration(500); //You can manage the time of the blink with this parameter
                    anim.setStartOffset(100);
                    anim.setRepeatMode(Animation.REVERSE);
                    anim.setRepeatCount(8);
                    imageView_blink.startAnimation(anim);
                    count++;
                    handler.postDelayed(this, 1000 * 5);
                } else {
                    imageView_blink.clearAnimation();
                    imageView_blink.setVisibility(View.GONE);
                }

            }
        }, 500);
        linearLayout_all.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                // All four checks only hide the arrow, so any scroll movement, or landing at the
                // top or bottom, removes the hint early. The pending blink runnable later hides it
                // again, which has no visible effect.
                if (scrollY > oldScrollY) {
                    Log.i(TAG, "Scroll DOWN");
                    imageView_blink.clearAnimation();
                    imageView_blink.setVisibility(View.GONE);
                }
                if (scrollY < oldScrollY) {
                    Log.i(TAG, "Scroll UP");
                    imageView_blink.clearAnimation();
                    imageView_blink.setVisibility(View.GONE);
                }

                if (scrollY == 0) {
                    Log.i(TAG, "TOP SCROLL");
                    imageView_blink.clearAnimation();
                    imageView_blink.setVisibility(View.GONE);
                }

                // Bottom is reached when the offset equals the content height minus the viewport
                // height; for example, content 2400 px inside a 1600 px viewport gives a bottom of
                // 800.
                if (scrollY == (v.getChildAt(0).getMeasuredHeight() - v.getMeasuredHeight())) {
                    Log.i(TAG, "BOTTOM SCROLL");
                    imageView_blink.clearAnimation();
                    imageView_blink.setVisibility(View.GONE);
                }
            }
        });

        // Every card, both arcs and the arrow share one listener, and onClick tells them apart by
        // view id.
        view.findViewById(R.id.rl_junk_cleaner).setOnClickListener(this);
        view.findViewById(R.id.rl_social_cleaner).setOnClickListener(this);
        view.findViewById(R.id.rl_similar_photos).setOnClickListener(this);
        view.findViewById(R.id.rl_phone_boost).setOnClickListener(this);
        view.findViewById(R.id.rl_secure_browsing).setOnClickListener(this);
        view.findViewById(R.id.bottom_card_large_files).setOnClickListener(this);
        view.findViewById(R.id.bottom_card_cpucooler).setOnClickListener(this);
        view.findViewById(R.id.bottom_card_app_addiction).setOnClickListener(this);
        arcProgressRam.setOnClickListener(this);
        arcProgressSpace.setOnClickListener(this);
        imageView_blink.setOnClickListener(this);
        // Relabels the app-addiction card on pre-Lollipop devices to match onClick, which opens
        // DataUsageActivity there instead of AppUsageActivity.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            ((TextView) view.findViewById(R.id.tv_bottom_app_addiction)).setText("Data Watch");
            ((TextView) view.findViewById(R.id.tv_bottom_app_addiction_text)).setText(R.string.datawatch);
            ((TextView) view.findViewById(R.id.text_btn_check)).setText("Check Data Usage");
        }
        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();
        Util.isHome = true;

        // The result array is read by position: [0] RAM target and [1] storage target, both parsed
        // as integers, then [2] total storage text, [3] available storage text and [4] total RAM
        // text. Parsing fails with NumberFormatException if [0] or [1] is not a decimal integer.
        new RamCalculation(getActivity()) {
            protected void onPostExecute(String[] value) {
                ramsaveSize = Integer.parseInt(value[0]);
                memPerExternal = Integer.parseInt(value[1]);
                memAvail = value[3];
                memtot = value[2];
                totRam = value[4];
                // Each resume restarts both arcs from 0 and animates them up to the new targets.
                setProgress();
                checkTempCondition();
            }
        }.execute();
    }

    /**
     * A colour chain of about 6 s: translate_one fades over 2 s, translate_two is swapped in at 2
     * s, and colorTransitionEffects2 swaps in translate_three at 4 s. The casts below require
     * every translate_* resource to inflate to a TransitionDrawable.
     */
    private void colorTransitionEffects() {

        nestedScrollView.setBackgroundResource(R.drawable.translate_one);
        toolbar.setBackgroundResource(R.drawable.translate_one);

        // setBackgroundResource installs a new drawable, so the field must be refreshed before
        // startTransition is called.
        transition2 = (TransitionDrawable) nestedScrollView.getBackground();
        transition3 = (TransitionDrawable) toolbar.getBackground();

        transition2.startTransition(2000);
        transition3.startTransition(2000);

        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                nestedScrollView.setBackgroundResource(R.drawable.translate_two);
                toolbar.setBackgroundResource(R.drawable.translate_two);

                transition2 = (TransitionDrawable) nestedScrollView.getBackground();
                transition3 = (TransitionDrawable) toolbar.getBackground();

                transition2.startTransition(2000);
                transition3.startTransition(2000);
                colorTransitionEffects2();
            }
        }, 2000);

    }

    /**
     * Second link of the chain, scheduled from the first one's 2 s callback, so translate_three
     * starts 4 s after colorTransitionEffects begins.
     */
    private void colorTransitionEffects2() {


        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                nestedScrollView.setBackgroundResource(R.drawable.translate_three);
                toolbar.setBackgroundResource(R.drawable.translate_three);

                transition2 = (TransitionDrawable) nestedScrollView.getBackground();
                transition3 = (TransitionDrawable) toolbar.getBackground();

                transition2.startTransition(2000);
                transition3.startTransition(2000);
            }
        }, 2000);

    }

    private void checkTempCondition() {


        SharedPrefUtil sf = new SharedPrefUtil(getActivity());
        sf.getString("LASTCOOLTIME");
        sf.getString(SharedPrefUtil.LASTBOOSTTIME);

    }

    /**
     * Returns false only when both times are null. Otherwise it returns true if the time elapsed
     * since either stored time is within its pause threshold from GlobalData. The current time is
     * passed as epoch milliseconds in decimal string form.
     */
    private boolean showSavedTemp(String coolTime, String boostTime) {
        if (coolTime == null && boostTime == null)
            return false;
        else {
            if (Util.checkTimeDifference("" + System.currentTimeMillis(), coolTime) <= GlobalData.coolPause
                    || Util.checkTimeDifference("" + System.currentTimeMillis(), boostTime) <= GlobalData.boostPause)
                return true;
            else
                return false;
        }

    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);

    }

    @Override
    public void onClick(View v) {
        Intent intent;

        switch (v.getId()) {
            case R.id.rl_junk_cleaner:
                // Cleared before leaving for the junk scan, the same as the social cleaner case,
                // so other code reading Util.isHome sees that the home screen is no longer in
                // front.
                Util.isHome = false;
                // The analytics calls sit in try blocks so that a failure while logging or
                // tracking still reaches the navigation below.
                try {
                    Util.appendLogcleanupmaster(TAG, "junk_cleaner click home screen", GlobalData.FILE_NAME);
                    trackEvent.trackEvent(context, "JUNK_MODULE_HOME_CM", "JUNK_MODULE_HOME_CM");
                    FreeAndroidCleaner.getInstance().trackEventgogl("JUNK_MODULE_HOME", "JUNK_MODULE_HOME", "JUNK_MODULE_HOME");
                } catch (Exception e) {
                    e.printStackTrace();
                }
                SharedPrefUtil sf = new SharedPrefUtil(getActivity());
                // Throttles scanning: if the time stored under "junccleantime" lies more than
                // GlobalData.junccleanPause in the past, a full scan starts. Otherwise the result
                // screen opens in its already-cleaned mode.
                long diffTime = Util.checkTimeDifference("" + System.currentTimeMillis(), sf.getString("junccleantime"));
                if (diffTime > GlobalData.junccleanPause) {
                    startActivity(new Intent(getActivity(), JunkScanActivity.class));
                } else {
                    Intent intent1 = new Intent(getActivity(), CpuCoolerResultActivity.class);
                    intent1.putExtra("DATA", "Junk Cleaned");
                    intent1.putExtra("TYPE", "JUNK_ALLREADY");
                    // Set before startActivity so the result screen sees ads switched off for this
                    // already-cleaned path.
                    GlobalData.loadAds = false;
                    startActivity(intent1);
                }
                break;

            case R.id.rl_social_cleaner:
                Util.isHome = false;
                try {
                    Util.appendLogcleanupmaster(TAG, "social_cleaner>>>>>> click home screen", GlobalData.FILE_NAME);
                    FreeAndroidCleaner.getInstance().trackEventgogl("SOCIAL_CLEANER_HOME", "SOCIAL_CLEANER_HOME", "SOCIAL_CLEANER_HOME");
                    trackEvent.trackEvent(context, "SOCIAL_CLEANER_HOME_CM", "SOCIAL_CLEANER_HOME_CM");
                } catch (Exception e) {
                    e.printStackTrace();
                }
                startActivity(new Intent(getActivity(), SocialAnimationActivity.class));
                break;

            case R.id.rl_similar_photos:
                try {
                    Util.appendLogcleanupmaster(TAG, "similar_photos>>>>>> click home screen", GlobalData.FILE_NAME);
                    FreeAndroidCleaner.getInstance().trackEventgogl("SIMILAR_PHOTO_HOME", "SIMILAR_PHOTO_HOME", "SIMILAR_PHOTO_HOME");
                    trackEvent.trackEvent(context, "SIMILAR_PHOTO_HOME_CM", "SIMILAR_PHOTO_HOME_CM");
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Marks the duplicate-photo flow as entered from home, not from the space manager.
                GlobalData.fromSpacemanager = false;
                intent = new Intent(getActivity(), DuplicacyMidSettings.class);
                startActivity(intent);
                break;

            case R.id.rl_phone_boost:
                try {
                    Util.appendLogcleanupmaster(TAG, "phone_boost>>>>>> click home screen", GlobalData.FILE_NAME);
                    FreeAndroidCleaner.getInstance().trackEventgogl("BOOST_MODULE_HOME", "BOOST_MODULE_HOME", "BOOST_MODULE_HOME");
                    trackEvent.trackEvent(context, "BOOST_MODULE_HOME_CM", "BOOST_MODULE_HOME_CM");


                    openBoostScreen();

                } catch (Exception e) {
                    e.printStackTrace();
                }

                break;

            case R.id.rl_secure_browsing:
                try {
                    Util.appendLogcleanupmaster(TAG, "secure_browsing>>>>>> click home screen", GlobalData.FILE_NAME);
                    trackEvent.trackEvent(context, "PRIVATE_BROWSERING_HOME_CM", "PRIVATE_BROWSERING_HOME_CM");
                    FreeAndroidCleaner.getInstance().trackEventgogl("PRIVATE_BROWSERING_HOME", "PRIVATE_BROWSERING_HOME", "PRIVATE_BROWSERING_HOME");
                } catch (Exception e) {
                    e.printStackTrace();
                }
                intent = new Intent(getActivity(), PrivateBrowser.class);
                startActivity(intent);
                break;

            case R.id.arc_space:
                Util.appendLogcleanupmaster(TAG, "arc_space>>>>>> click home screen", GlobalData.FILE_NAME);
                try {
                    trackEvent.trackEvent(context, "SPACE_ARC_HOME_CM", "SPACE_ARC_HOME_CM");
                    FreeAndroidCleaner.getInstance().trackEventgogl("SPACE_ARC_HOME_CM", "SPACE_ARC_HOME_CM", "SPACE_ARC_HOME_CM");
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Resets shared state so SpaceManagerActivity starts fresh: there is no
                // social-cleaning origin and the duplicates data is cleared.
                GlobalData.fromSocialCleaning = false;
                FreeAndroidCleaner.getInstance().duplicatesData = null;
                startActivity(new Intent(getActivity(), SpaceManagerActivity.class));

                break;
            case R.id.arc_ram:
                try {
                    Util.appendLogcleanupmaster(TAG, "arc_ram>>>>>> click home screen", GlobalData.FILE_NAME);
                    trackEvent.trackEvent(context, "RAM_ARC_HOME_CM", "RAM_ARC_HOME_CM");
                    FreeAndroidCleaner.getInstance().trackEventgogl("RAM_ARC_HOME_CM", "RAM_ARC_HOME_CM", "RAM_ARC_HOME_CM");

                } catch (Exception e) {
                    e.printStackTrace();
                }
                if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.M) {
                    Intent intent2 = new Intent(getActivity(), BoostAnimationScreen.class);
                    startActivity(intent2);
                } else {
                    Intent intent2 = new Intent(getActivity(), BoostAnimationScreen.class);
                    startActivity(intent2);
                }
                break;
            case R.id.bottom_card_cpucooler:
                try {
                    Util.appendLogcleanupmaster(TAG, "cpucooler>>>>>> click home screen", GlobalData.FILE_NAME);
                    FreeAndroidCleaner.getInstance().trackEventgogl("CPU_COOLER_HOME", "CPU_COOLER_HOME", "CPU_COOLER_HOME");
                    trackEvent.trackEvent(context, "CPU_COOLER_HOME_CM", "CPU_COOLER_HOME_CM");
                } catch (Exception e) {
                    e.printStackTrace();
                }
                startActivity(new Intent(getActivity(), CpuCoolerAnimationActivity.class));
                break;

            case R.id.bottom_card_large_files:
                try {
                    Util.appendLogcleanupmaster(TAG, "large_files>>>>>> click home screen", GlobalData.FILE_NAME);
                    FreeAndroidCleaner.getInstance().trackEventgogl("LARGE_FILE_HOME", "LARGE_FILE_HOME", "LARGE_FILE_HOME");
                    trackEvent.trackEvent(context, "LARGE_FILE_HOME_CM", "LARGE_FILE_HOME_CM");
                    Util.appendLogcleanupmaster(TAG, "Large file click home screen", GlobalData.FILE_NAME);
                } catch (Exception e) {
                    e.printStackTrace();
                }


                GlobalData.fromSocialCleaning = false;
                FreeAndroidCleaner.getInstance().duplicatesData = null;
                // The "FROM"="TB" extra is the only difference from the arc_space entry, which
                // opens the same activity without extras.
                startActivity(new Intent(getActivity(), SpaceManagerActivity.class).putExtra("FROM", "TB"));

                break;

            case R.id.bottom_card_app_addiction:
                try {
                    Util.appendLogcleanupmaster(TAG, "app_addiction>>>>>> click home screen", GlobalData.FILE_NAME);
                    trackEvent.trackEvent(context, "APP_ADDICTION_HOME_CM", "APP_ADDICTION_HOME_CM");
                } catch (Exception e) {
                    e.printStackTrace();
                }

                // App usage stats need Lollipop; older devices get the data usage screen instead
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    FreeAndroidCleaner.getInstance().trackEventgogl("APP_ADDICTION_HOME", "APP_ADDICTION_HOME", "APP_ADDICTION_HOME");
                    startActivity(new Intent(getActivity(), AppUsageActivity.class));
                } else {
                    FreeAndroidCleaner.getInstance().trackEventgogl("DATA_USAGE_HOME", "DATA_USAGE_HOME", "DATA_USAGE_HOME");
                    startActivity(new Intent(getActivity(), DataUsageActivity.class));
                }

                break;


        }
    }

    /**
     * Helper used by the phone-boost card; the RAM arc starts the same activity directly.
     */
    private void openBoostScreen() {
        startActivity(new Intent(getActivity(), BoostAnimationScreen.class));
    }


    /**
     * Computes used memory as a whole-number percentage of total memory; for example,
     * 4,000,000,000 bytes total with 1,000,000,000 available gives (3,000,000,000 × 100) /
     * 4,000,000,000 = 75, using long arithmetic with truncation.
     */
    private void getRamSize() {
        ActivityManager activityManager = (ActivityManager) getActivity().getSystemService(Context.ACTIVITY_SERVICE);
        ActivityManager.MemoryInfo memoryInfo = new ActivityManager.MemoryInfo();
        activityManager.getMemoryInfo(memoryInfo);
        ramTotalSpace_test = Util.convertBytes(memoryInfo.totalMem);
        ramsaveSize_test = (memoryInfo.totalMem - memoryInfo.availMem) * 100 / memoryInfo.totalMem;
    }

    /**
     * Reads gauge values that the host activity's launch intent may carry. Extras are read in
     * order, so a missing "ramsaveSize" makes Long.parseLong(null) throw NumberFormatException,
     * which is caught before any later field is assigned.
     */
    private void getIntentData() {
        try {
            Intent intent = getActivity().getIntent();
            ramsaveSize = Long.parseLong(intent.getStringExtra("ramsaveSize"));
            memPerExternal = intent.getIntExtra("memPerExternal", 0);
            memAvail = intent.getStringExtra("memAvail");
            memtot = intent.getStringExtra("memtot");
            totRam = intent.getStringExtra("TOTRAM");
            temperature = intent.getStringExtra("TEMPERATURE");
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    private void setProgress() {

        // The target is snapshotted once, so a later change to memPerExternal does not affect a
        // loop that is already running.
        preProgressSpace = memPerExternal;

        // The counter is incremented before it is compared, so the first value drawn is 1 and a
        // target of N takes N ticks.
        progressSpace = 0;
        arcProgressSpace.setBottomText(memAvail + " / " + memtot);
        arcProgressRam.setBottomText("" + totRam);

        // Step both arcs up by one every 35 ms until they reach their targets
        final Handler handler = new Handler();
        // Ticks every 35 ms while progress <= target; for example, a target of 73 draws 1..73 in
        // about 2.5 s and stops on the 74th tick. The pulsator is checked after each increment, so
        // the final counter is target + 1 and a target of exactly 90 ends at 91, which shows it.
        handler.post(new Runnable() {
            @Override
            public void run() {
                progressSpace++;
                if (progressSpace <= preProgressSpace) {
                    arcProgressSpace.setProgress(progressSpace);

                    handler.postDelayed(this, 35);
                }
                if (progressSpace > 90) {
                    pulsator.setVisibility(View.VISIBLE);
                } else {
                    pulsator.setVisibility(View.GONE);
                }


            }
        });


        // The long RAM target is narrowed to int; a RamCalculation result parsed with
        // Integer.parseInt always fits.
        preProgressRam = (int) ramsaveSize;
        progressRam = 0;
        // A separate handler and counter let the RAM arc animate independently of the storage arc
        // and in parallel with it.
        final Handler handler1 = new Handler();
        handler1.post(new Runnable() {
            @Override
            public void run() {
                progressRam++;
                if (progressRam <= preProgressRam) {
                    arcProgressRam.setProgress(progressRam);

                    handler1.postDelayed(this, 35);
                }


            }
        });
    }

    /**
     * The pulsator is sized to 8% of screen width and 8% of height and offset 41% from the left
     * and 7% from the top; on 1080×1920 this gives 86×153 px at left 442 and top 134.
     */
    private void setLayoutParams() {
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) pulsator.getLayoutParams();
        layoutParams.height = (BaseActivity.displaymetrics.heightPixels * 8 / 100);
        layoutParams.width = (BaseActivity.displaymetrics.widthPixels * 8 / 100);
        layoutParams.setMargins((BaseActivity.displaymetrics.widthPixels * 41 / 100), (BaseActivity.displaymetrics.heightPixels * 7 / 100), 0, 0);
        pulsator.setLayoutParams(layoutParams);
        pulsator.start();

        // The casts require arc_space to sit in a RelativeLayout and arc_ram in a LinearLayout.
        RelativeLayout.LayoutParams layoutParams_space = (RelativeLayout.LayoutParams) arcProgressSpace.getLayoutParams();
        LinearLayout.LayoutParams layoutParams_Ram = (LinearLayout.LayoutParams) arcProgressRam.getLayoutParams();
        // The branches are checked in order, so 720×1280 matches here before the general
        // height-1280 case. For example, 1080×1920 reaches the height-1920 branch: the storage arc
        // becomes 583×576 and the RAM arc 356×364 after integer truncation.
        if (BaseActivity.displaymetrics.heightPixels == 1280 && BaseActivity.displaymetrics.widthPixels == 720) {
            layoutParams_space.width = (BaseActivity.displaymetrics.widthPixels * 54 / 100);
            layoutParams_space.height = (BaseActivity.displaymetrics.heightPixels * 31 / 100);

            layoutParams_Ram.width = (BaseActivity.displaymetrics.widthPixels * 31 / 100);
            layoutParams_Ram.height = (BaseActivity.displaymetrics.heightPixels * 18 / 100);
        } else if (BaseActivity.displaymetrics.heightPixels == 1280) {

            layoutParams_space.width = (BaseActivity.displaymetrics.widthPixels * 50 / 100);
            layoutParams_space.height = (BaseActivity.displaymetrics.heightPixels * 31 / 100);

            layoutParams_Ram.width = (BaseActivity.displaymetrics.widthPixels * 29 / 100);
            layoutParams_Ram.height = (BaseActivity.displaymetrics.heightPixels * 18 / 100);
        } else if (BaseActivity.displaymetrics.widthPixels == 1200 && BaseActivity.displaymetrics.heightPixels >= 1800) {
            layoutParams_space.width = (BaseActivity.displaymetrics.widthPixels * 48 / 100);
            layoutParams_space.height = (BaseActivity.displaymetrics.heightPixels * 32 / 100);
            layoutParams_Ram.width = (BaseActivity.displaymetrics.widthPixels * 29 / 100);
            layoutParams_Ram.height = (BaseActivity.displaymetrics.heightPixels * 18 / 100);
        } else if (BaseActivity.displaymetrics.widthPixels >= 1536 && BaseActivity.displaymetrics.widthPixels <= 1600) {
            layoutParams_space.height = (BaseActivity.displaymetrics.heightPixels * 35 / 100);
            layoutParams_space.width = (BaseActivity.displaymetrics.widthPixels * 47 / 100);

            layoutParams_Ram.width = (BaseActivity.displaymetrics.widthPixels * 28 / 100);
            layoutParams_Ram.height = (BaseActivity.displaymetrics.heightPixels * 21 / 100);
        } else if (BaseActivity.displaymetrics.widthPixels == 1800 && BaseActivity.displaymetrics.heightPixels >= 2400) {

            layoutParams_space.height = (BaseActivity.displaymetrics.heightPixels * 37 / 100);
            layoutParams_space.width = (BaseActivity.displaymetrics.widthPixels * 52 / 100);

            layoutParams_Ram.width = (BaseActivity.displaymetrics.widthPixels * 29 / 100);
            layoutParams_Ram.height = (BaseActivity.displaymetrics.heightPixels * 20 / 100);
        } else if (BaseActivity.displaymetrics.heightPixels == 1920) {
            layoutParams_space.width = (BaseActivity.displaymetrics.widthPixels * 54 / 100);
            layoutParams_space.height = (BaseActivity.displaymetrics.heightPixels * 30 / 100);

            layoutParams_Ram.width = (BaseActivity.displaymetrics.widthPixels * 33 / 100);
            layoutParams_Ram.height = (BaseActivity.displaymetrics.heightPixels * 19 / 100);
        } else {
            layoutParams_space.width = (BaseActivity.displaymetrics.widthPixels * 54 / 100);
            layoutParams_space.height = (BaseActivity.displaymetrics.heightPixels * 32 / 100);

            layoutParams_Ram.width = (BaseActivity.displaymetrics.widthPixels * 30 / 100);
            layoutParams_Ram.height = (BaseActivity.displaymetrics.heightPixels * 18 / 100);
        }
        arcProgressSpace.setLayoutParams(layoutParams_space);
        arcProgressRam.setLayoutParams(layoutParams_Ram);
        // Horizontal padding is 1% of width; the vertical card margin is 0.5% of height, or 1.5%
        // after KitKat. For example, a height of 1920 gives a margin of 9 or 28 px.
        int padding = BaseActivity.displaymetrics.widthPixels * 1 / 100;
        int margin = (int) (BaseActivity.displaymetrics.heightPixels * 0.5f / 100f);

        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.KITKAT) {
            margin = (int) (BaseActivity.displaymetrics.heightPixels * 1.5f / 100f);
        }


        LinearLayout.LayoutParams layoutParams1 = (LinearLayout.LayoutParams) view.findViewById(R.id.game_parent).getLayoutParams();
        layoutParams1.setMargins(0, margin, 0, 0);
        view.findViewById(R.id.game_parent).setLayoutParams(layoutParams1);

        LinearLayout.LayoutParams layoutParams2 = (LinearLayout.LayoutParams) view.findViewById(R.id.private_parent).getLayoutParams();
        // The private-browsing row gets the margin above and below it, while the game row above
        // gets it only on top.
        layoutParams2.setMargins(0, margin, 0, margin);
        view.findViewById(R.id.private_parent).setLayoutParams(layoutParams2);

        view.findViewById(R.id.nested_scroll).setPadding(padding, 0, padding, 0);


        // On KitKat, models ending in "a350" pull the bottom modules up by the 0.5% margin through
        // a negative top padding.
        if (Build.VERSION.SDK_INT == Build.VERSION_CODES.KITKAT) {
            if (android.os.Build.MODEL.toLowerCase().endsWith("a350")) {
                view.findViewById(R.id.layout_bottommodules).setPadding(0, -margin, 0, 0);
            }
        }

    }

    /**
     * Only assigns the views; sizing and progress setup happen in setLayoutParams and setProgress.
     */
    private void init(View view) {
        arcProgressRam = view.findViewById(R.id.arc_ram);
        arcProgressSpace = view.findViewById(R.id.arc_space);
        imageView_ad = view.findViewById(R.id.image_ad);

    }

    private void onShakeImage() {

    }

    /**
     * Splits the height left after the status bar and two action-bar heights between the top and
     * bottom layers, with the status bar counted twice before Lollipop. For example, 1920 − 72 −
     * 2×168 = 1512 gives a top of 756 and a bottom of 756 − 19 = 737.
     */
    private void setlayoutDefaults() {
        int remain_height;
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            remain_height = BaseActivity.displaymetrics.heightPixels - getStatusBarHeight() * 2 - Util.actionbarsize(getActivity()) * 2;
        } else {
            remain_height = BaseActivity.displaymetrics.heightPixels - getStatusBarHeight() - Util.actionbarsize(getActivity()) * 2;
        }

        LinearLayout.LayoutParams layoutParams = ((LinearLayout.LayoutParams) view.findViewById(R.id.linear_top_layer).getLayoutParams());
        layoutParams.height = remain_height / 2;
        view.findViewById(R.id.linear_top_layer).setLayoutParams(layoutParams);

        // The casts require linear_top_layer to sit in a LinearLayout and linear_bottom_layer in a
        // FrameLayout.
        FrameLayout.LayoutParams layoutParams1 = ((FrameLayout.LayoutParams) view.findViewById(R.id.linear_bottom_layer).getLayoutParams());
        layoutParams1.height = (remain_height / 2) - (BaseActivity.displaymetrics.heightPixels * 1 / 100);
        view.findViewById(R.id.linear_bottom_layer).setLayoutParams(layoutParams1);

        view.findViewById(R.id.tv_device_model).setVisibility(View.VISIBLE);
        ((TextView) view.findViewById(R.id.tv_device_model)).setText(getActivity().getResources().getString(R.string.lets) + " " + Build.MODEL);
    }

    /**
     * Reads the platform dimen "status_bar_height"; if the identifier is missing or resolves to 0,
     * it falls back to 5% of screen height, which is 96 px on a 1920 px screen.
     */
    public int getStatusBarHeight() {
        int result = 0;
        int resourceId = getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            result = getResources().getDimensionPixelSize(resourceId);
        }
        Log.d("height : status ", "" + result);
        return result == 0 ?
                BaseActivity.displaymetrics.heightPixels * 5 / 100 : result;
    }
}
