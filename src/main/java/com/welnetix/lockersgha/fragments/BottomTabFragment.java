/*
 * Drives a four-tab bottom bar: each tab row is a click target on this fragment, and picking one
 * highlights its icon and label, sets the shared title in HomeActivity, writes a log line and
 * replaces whatever fragment sits in R.id.frame_tab with the matching page. onCreateView inflates
 * the bar, wires the four rows and at once shows the tab named by the "tab_frag" argument through
 * currentLayout. Later taps go through onClick, which records analytics and calls currentLayout
 * only when the tapped tab differs from tab_value. The inflated view is kept in a static field, so
 * currentLayout must run after onCreateView and works on whichever bar was inflated last.
 */
package com.welnetix.lockersgha.fragments;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.welnetix.lockersgha.BaseActivity;
import com.welnetix.lockersgha.FreeAndroidCleaner;
import com.welnetix.lockersgha.HomeActivity;
import com.welnetix.lockersgha.R;
import com.welnetix.lockersgha.TrackEvent;
import com.welnetix.lockersgha.Util.GlobalData;
import com.welnetix.lockersgha.Util.Util;

public class BottomTabFragment extends BaseFragment {
    /**
     * Static, so it is shared by every instance; currentLayout finds the tab labels and rows
     * through it, which means the lookups hit the most recently inflated bar.
     */
    public static View view;
    /**
     * Set in onCreateView and overwritten by every currentLayout call; it supplies resources and
     * the fragment manager, and must be a BaseActivity for the cast in currentLayout to succeed.
     */
    Activity activity;
    private Fragment fragment;
    private FragmentTransaction fragmentTransaction;
    /**
     * Code of the tab now shown, "1" to "4"; it starts empty, so no tap matches it before the
     * first currentLayout call, and onClick compares against it to skip reloading the visible tab.
     */
    String tab_value = "";
    private String TAG = "BottomTabFragment";
    TrackEvent trackEvent;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_bottom_tab, container, false);
        activity = getActivity();
        trackEvent = new TrackEvent();
        LinearLayout linear_home = (LinearLayout) view.findViewById(R.id.linear_home);
        linear_home.setOnClickListener(this);

        LinearLayout linear_security = (LinearLayout) view.findViewById(R.id.linear_security);
        linear_security.setOnClickListener(this);

        LinearLayout linear_freeup = (LinearLayout) view.findViewById(R.id.linear_freeup);
        linear_freeup.setOnClickListener(this);

        LinearLayout linear_toolbox = (LinearLayout) view.findViewById(R.id.linear_toolbox);
        linear_toolbox.setOnClickListener(this);
        // The "tab_frag" argument must hold a tab code, for example "3" opens the free-up page at
        // once; the empty-string concatenation turns a missing value into the text "null", which
        // Integer.parseInt in currentLayout rejects with NumberFormatException.
        currentLayout("" + getArguments().getString("tab_frag"), activity);

        return view;
    }

    /**
     * Parses value as an int and, for 1 to 4, sets Util.isHome, the HomeActivity title and a log
     * line, gives the chosen label its active drawable and colorPrimary while the other three get
     * the plain drawable and tab_btn_txt, and commits a replace of R.id.frame_tab with a new page.
     * Any other number only updates tab_value and this.activity; text that is not an integer
     * throws NumberFormatException after tab_value has already been stored.
     */
    public void currentLayout(String value, Activity activity) {

        this.activity = activity;
        tab_value = value;
        switch (Integer.parseInt(value)) {
            case 1:
                //Home Fragment
                Util.isHome = true;
                Util.appendLogcleanupmaster(TAG,"HOME click home screen", GlobalData.FILE_NAME);
                // HomeActivity.title is a static view that must already exist; home uses the app
                // name while the other cases set fixed literal titles.
                HomeActivity.title.setText(activity.getResources().getString(R.string.app_name));
                ((TextView) view.findViewById(R.id.tv_home)).setCompoundDrawablesWithIntrinsicBounds(null, activity.getResources().getDrawable(R.drawable.ic_btm_home_act), null, null);
                ((TextView) view.findViewById(R.id.tv_security)).setCompoundDrawablesWithIntrinsicBounds(null, activity.getResources().getDrawable(R.drawable.ic_btm_security), null, null);
                ((TextView) view.findViewById(R.id.tv_freeup)).setCompoundDrawablesWithIntrinsicBounds(null, activity.getResources().getDrawable(R.drawable.ic_btm_freeupspace), null, null);
                ((TextView) view.findViewById(R.id.tv_toolbox)).setCompoundDrawablesWithIntrinsicBounds(null, activity.getResources().getDrawable(R.drawable.ic_btm_toolbox), null, null);


                ((TextView) view.findViewById(R.id.tv_home)).setTextColor(activity.getResources().getColor(R.color.colorPrimary));
                ((TextView) view.findViewById(R.id.tv_security)).setTextColor(activity.getResources().getColor(R.color.tab_btn_txt));
                ((TextView) view.findViewById(R.id.tv_freeup)).setTextColor(activity.getResources().getColor(R.color.tab_btn_txt));
                ((TextView) view.findViewById(R.id.tv_toolbox)).setTextColor(activity.getResources().getColor(R.color.tab_btn_txt));

                // Re-registers the other three rows; the selected row keeps the listener from
                // onCreateView, and a tap on it in onClick only records analytics.
                view.findViewById(R.id.linear_security).setOnClickListener(this);
                view.findViewById(R.id.linear_freeup).setOnClickListener(this);
                view.findViewById(R.id.linear_toolbox).setOnClickListener(this);

                // A fresh page instance is built on every switch, so a page does not keep its
                // state when the user leaves its tab and comes back.
                fragment = new HomeFragment();
                fragmentTransaction = ((BaseActivity) this.activity).getSupportFragmentManager()
                        .beginTransaction();
                // replace removes the fragment currently in frame_tab before adding the new one,
                // and since the transaction is not added to the back stack, Back does not step
                // through earlier tabs.
                fragmentTransaction.replace(R.id.frame_tab, fragment);
                // commit schedules the change to run later and throws IllegalStateException if
                // called after the activity has saved its state.
                fragmentTransaction.commit();
                break;

            case 2:
                //Security Fragment
                Util.isHome = false;
                HomeActivity.title.setText("安全");

                // The drawable lookups below use the fragment's own getResources(), which needs
                // this fragment attached to an activity, while the colors come from the activity
                // passed in.
                Util.appendLogcleanupmaster(TAG,"Security click home screen", GlobalData.FILE_NAME);
                ((TextView) view.findViewById(R.id.tv_home)).setCompoundDrawablesWithIntrinsicBounds(null, getResources().getDrawable(R.drawable.ic_btm_home), null, null);
                ((TextView) view.findViewById(R.id.tv_security)).setCompoundDrawablesWithIntrinsicBounds(null, getResources().getDrawable(R.drawable.ic_btm_security_act), null, null);
                ((TextView) view.findViewById(R.id.tv_freeup)).setCompoundDrawablesWithIntrinsicBounds(null, getResources().getDrawable(R.drawable.ic_btm_freeupspace), null, null);
                ((TextView) view.findViewById(R.id.tv_toolbox)).setCompoundDrawablesWithIntrinsicBounds(null, getResources().getDrawable(R.drawable.ic_btm_toolbox), null, null);

                ((TextView) view.findViewById(R.id.tv_home)).setTextColor(activity.getResources().getColor(R.color.tab_btn_txt));
                ((TextView) view.findViewById(R.id.tv_security)).setTextColor(activity.getResources().getColor(R.color.colorPrimary));
                ((TextView) view.findViewById(R.id.tv_freeup)).setTextColor(activity.getResources().getColor(R.color.tab_btn_txt));
                ((TextView) view.findViewById(R.id.tv_toolbox)).setTextColor(activity.getResources().getColor(R.color.tab_btn_txt));

                view.findViewById(R.id.linear_home).setOnClickListener(this);
                view.findViewById(R.id.linear_freeup).setOnClickListener(this);
                view.findViewById(R.id.linear_toolbox).setOnClickListener(this);

                // The security tab shows AppUsageFragment through the same replace-and-commit
                // steps as the home case.
                fragment = new AppUsageFragment();
                fragmentTransaction = ((BaseActivity) this.activity).getSupportFragmentManager().beginTransaction();
                fragmentTransaction.replace(R.id.frame_tab, fragment);
                fragmentTransaction.commit();
                break;

            case 3:
                //Freeup Space Fragment
                Util.isHome = false;
                HomeActivity.title.setText("更多空间");
                Util.appendLogcleanupmaster(TAG,"More Space click home screen", GlobalData.FILE_NAME);
                ((TextView) view.findViewById(R.id.tv_home)).setCompoundDrawablesWithIntrinsicBounds(null, getResources().getDrawable(R.drawable.ic_btm_home), null, null);
                ((TextView) view.findViewById(R.id.tv_security)).setCompoundDrawablesWithIntrinsicBounds(null, getResources().getDrawable(R.drawable.ic_btm_security), null, null);
                ((TextView) view.findViewById(R.id.tv_freeup)).setCompoundDrawablesWithIntrinsicBounds(null, getResources().getDrawable(R.drawable.ic_btm_freeupspace_act), null, null);
                ((TextView) view.findViewById(R.id.tv_toolbox)).setCompoundDrawablesWithIntrinsicBounds(null, getResources().getDrawable(R.drawable.ic_btm_toolbox), null, null);

                ((TextView) view.findViewById(R.id.tv_home)).setTextColor(activity.getResources().getColor(R.color.tab_btn_txt));
                ((TextView) view.findViewById(R.id.tv_security)).setTextColor(activity.getResources().getColor(R.color.tab_btn_txt));
                ((TextView) view.findViewById(R.id.tv_freeup)).setTextColor(activity.getResources().getColor(R.color.colorPrimary));
                ((TextView) view.findViewById(R.id.tv_toolbox)).setTextColor(activity.getResources().getColor(R.color.tab_btn_txt));

                view.findViewById(R.id.linear_home).setOnClickListener(this);
                view.findViewById(R.id.linear_security).setOnClickListener(this);
                view.findViewById(R.id.linear_toolbox).setOnClickListener(this);

                // The free-up tab shows FreeupSpaceFragment, whose ad request starts in its
                // onActivityCreated once the transaction runs.
                fragment = new FreeupSpaceFragment();
                fragmentTransaction = ((BaseActivity) this.activity).getSupportFragmentManager().beginTransaction();
                fragmentTransaction.replace(R.id.frame_tab, fragment);
                fragmentTransaction.commit();
                break;

            case 4:
                //Toolbox Fragment
                Util.isHome = false;
                HomeActivity.title.setText("工具");

                Util.appendLogcleanupmaster(TAG,"Tools click home screen", GlobalData.FILE_NAME);
                ((TextView) view.findViewById(R.id.tv_home)).setCompoundDrawablesWithIntrinsicBounds(null, getResources().getDrawable(R.drawable.ic_btm_home), null, null);
                ((TextView) view.findViewById(R.id.tv_security)).setCompoundDrawablesWithIntrinsicBounds(null, getResources().getDrawable(R.drawable.ic_btm_security), null, null);
                ((TextView) view.findViewById(R.id.tv_freeup)).setCompoundDrawablesWithIntrinsicBounds(null, getResources().getDrawable(R.drawable.ic_btm_freeupspace), null, null);
                ((TextView) view.findViewById(R.id.tv_toolbox)).setCompoundDrawablesWithIntrinsicBounds(null, getResources().getDrawable(R.drawable.ic_btm_toolbox_act), null, null);

                ((TextView) view.findViewById(R.id.tv_home)).setTextColor(activity.getResources().getColor(R.color.tab_btn_txt));
                ((TextView) view.findViewById(R.id.tv_security)).setTextColor(activity.getResources().getColor(R.color.tab_btn_txt));
                ((TextView) view.findViewById(R.id.tv_freeup)).setTextColor(activity.getResources().getColor(R.color.tab_btn_txt));
                ((TextView) view.findViewById(R.id.tv_toolbox)).setTextColor(activity.getResources().getColor(R.color.colorPrimary));

                view.findViewById(R.id.linear_home).setOnClickListener(this);
                view.findViewById(R.id.linear_security).setOnClickListener(this);
                view.findViewById(R.id.linear_freeup).setOnClickListener(this);

                fragment = new ToolBoxFragment();
                fragmentTransaction = ((BaseActivity) this.activity).getSupportFragmentManager()
                        .beginTransaction();
                fragmentTransaction.replace(R.id.frame_tab, fragment);
                fragmentTransaction.commit();
                break;
        }

    }

    /**
     * Handles taps on the four rows: each case first sends analytics, then switches only when
     * tab_value holds a different code. For example with tab_value "2", tapping the security row
     * records the events but does not rebuild the page, while tapping the home row calls
     * currentLayout("1").
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.linear_home:
                // Tracking runs inside try so that any exception it raises is printed and the tab
                // switch below still happens.
                try{
                    FreeAndroidCleaner.getInstance().trackEventgogl("Bottom Tab Home Page","Bottom Tab Home Page","Bottom Tab Home Page");
                    trackEvent.trackEvent(activity, "BOTTOM_TAB_HOME", "BOTTOM_TAB_HOME");
                }catch (Exception ex){
                    ex.printStackTrace();
                }
                if (!tab_value.equalsIgnoreCase("1")) {
                    currentLayout("1", activity);
                }
                break;
            case R.id.linear_security:
                try{
                    trackEvent.trackEvent(activity, "BOTTOM_TAB_SECURITY", "BOTTOM_TAB_SECURITY");
                    FreeAndroidCleaner.getInstance().trackEventgogl("Bottom Tab Security Page","Bottom Tab Security Page","Bottom Tab Security Page");
                }catch (Exception ex){
                    ex.printStackTrace();
                }
                if (!tab_value.equalsIgnoreCase("2"))
                    currentLayout("2", activity);
                break;
            case R.id.linear_freeup:
                try{
                    trackEvent.trackEvent(activity, "BOTTOM_TAB_FREEUPSPACE", "BOTTOM_TAB_FREEUPSPACE");
                    FreeAndroidCleaner.getInstance().trackEventgogl("Bottom Tab More Space Page","Bottom Tab More Space Page","Bottom Tab More Space Page");
                }catch (Exception ex){
                    ex.printStackTrace();
                }
                if (!tab_value.equalsIgnoreCase("3"))
                    currentLayout("3", activity);
                break;
            case R.id.linear_toolbox:
                try{
                    // The toolbox row sends only the TrackEvent call, with no trackEventgogl
                    // event.
                    trackEvent.trackEvent(activity, "BOTTOM_TAB_TOOLBOX", "BOTTOM_TAB_TOOLBOX");
                }catch (Exception ex){
                    ex.printStackTrace();
                }
                if (!tab_value.equalsIgnoreCase("4"))
                    currentLayout("4", activity);
                break;
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();

    }


}
