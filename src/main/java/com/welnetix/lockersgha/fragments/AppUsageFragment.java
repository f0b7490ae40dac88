package com.welnetix.lockersgha.fragments;

import android.app.usage.UsageStats;
import android.app.usage.UsageStatsManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.provider.Settings;
import android.text.format.DateUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.welnetix.lockersgha.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * Security tab: the installed apps by their foreground time over the last day, most used first.
 * Without usage access nothing comes back, and the tab says so with a button to that setting.
 */
public class AppUsageFragment extends BaseFragment {
    private ListView list_usage;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootview = inflater.inflate(R.layout.fragment_app_usage, container, false);
        list_usage = (ListView) rootview.findViewById(R.id.list_usage);
        list_usage.setEmptyView(rootview.findViewById(R.id.layout_no_usage));
        rootview.findViewById(R.id.btn_usage_access).setOnClickListener(this);
        return rootview;
    }

    /** Reads the figures on every return, so access granted in Settings shows at once. */
    @Override
    public void onResume() {
        super.onResume();
        long now = System.currentTimeMillis();
        UsageStatsManager usageStatsManager = (UsageStatsManager) getActivity().getSystemService(Context.USAGE_STATS_SERVICE);
        List<UsageStats> stats = new ArrayList<>(usageStatsManager.queryAndAggregateUsageStats(now - DateUtils.DAY_IN_MILLIS, now).values());
        Collections.sort(stats, new Comparator<UsageStats>() {
            @Override
            public int compare(UsageStats a, UsageStats b) {
                return Long.compare(b.getTotalTimeInForeground(), a.getTotalTimeInForeground());
            }
        });
        PackageManager packageManager = getActivity().getPackageManager();
        List<String> lines = new ArrayList<>();
        for (UsageStats usage : stats) {
            try {
                CharSequence name = packageManager.getApplicationLabel(packageManager.getApplicationInfo(usage.getPackageName(), 0));
                long minutes = usage.getTotalTimeInForeground() / DateUtils.MINUTE_IN_MILLIS;
                lines.add(getString(R.string.tabs_usage_line, name, minutes / 60, minutes % 60));
            } catch (PackageManager.NameNotFoundException e) {
                // Uninstalled since it was used: only installed apps are listed.
            }
        }
        list_usage.setAdapter(new ArrayAdapter<>(getActivity(), android.R.layout.simple_list_item_1, lines));
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.btn_usage_access) {
            startActivity(new Intent(Settings.ACTION_USAGE_ACCESS_SETTINGS));
        }
    }
}
