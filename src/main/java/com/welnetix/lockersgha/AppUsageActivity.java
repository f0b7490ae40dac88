package com.welnetix.lockersgha;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.welnetix.lockersgha.fragments.AppUsageFragment;

/** The home screen's app-addiction card: the security tab's usage list as a screen of its own. */
public class AppUsageActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // On recreation the FragmentManager restores the fragment itself.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .replace(android.R.id.content, new AppUsageFragment())
                    .commit();
        }
    }
}
