package com.welnetix.lockersgha.fragments;

import androidx.fragment.app.Fragment;

public class ToolBoxFragment extends Fragment {
}
