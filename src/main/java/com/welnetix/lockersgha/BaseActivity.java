package com.welnetix.lockersgha;

import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Base of the app's screens: measures the display once per creation, so that fragments can size
 * their views from it, and is the click listener that subclasses pass their clicks on to.
 */
public class BaseActivity extends AppCompatActivity implements View.OnClickListener {
    public static DisplayMetrics displaymetrics;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        displaymetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(displaymetrics);
    }

    @Override
    public void onClick(View v) {
        // Nothing is shared by every screen yet; subclasses handle their own views first.
    }
}
