package com.welnetix.lockersgha.fragments;

import android.view.View;

import androidx.fragment.app.Fragment;

/** A fragment that is the click listener of its own views. */
public abstract class BaseFragment extends Fragment implements View.OnClickListener {
}
