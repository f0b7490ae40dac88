package com.welnetix.lockersgha.fragments;

import androidx.fragment.app.Fragment;

public class AppUsageFragment extends Fragment {
}
