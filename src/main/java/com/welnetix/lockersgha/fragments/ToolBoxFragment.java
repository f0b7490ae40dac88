/*
 * Inflates the tools layout and makes the fragment the click listener of both cards; onClick tells
 * the cards apart by view id.
 */
package com.welnetix.lockersgha.fragments;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.welnetix.lockersgha.HomeActivity;
import com.welnetix.lockersgha.R;
import com.welnetix.lockersgha.toolbox_module.PrivateBrowser;

/**
 * Tools tab: a 1-Tap Boost card that pins the boost shortcut through the hosting HomeActivity, and
 * a Private Browser card.
 */
public class ToolBoxFragment extends BaseFragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootview = inflater.inflate(R.layout.fragment_toolbox, container, false);
        rootview.findViewById(R.id.cardview_onetapboost).setOnClickListener(this);
        rootview.findViewById(R.id.cardview_privatebrowser).setOnClickListener(this);
        return rootview;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // The cast means this card works only while the fragment is hosted by HomeActivity;
            // any other host throws ClassCastException here.
            case R.id.cardview_onetapboost:
                ((HomeActivity) getActivity()).addShortcut_onetabboost();
                break;
            case R.id.cardview_privatebrowser:
                // The browser opens as its own activity on top of the host.
                startActivity(new Intent(getActivity(), PrivateBrowser.class));
                break;
        }
    }
}
