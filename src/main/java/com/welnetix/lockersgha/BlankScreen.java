/*
 * A single activity that makes its window full screen, inflates a blank layout and closes itself
 * when the blank_screen view is tapped.
 */
package com.welnetix.lockersgha;

import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;

import androidx.appcompat.app.AppCompatActivity;

/**
 * A black full screen, from the quick-action notification; a tap closes it.
 */
public class BlankScreen extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Hides the status bar so the black layout covers the whole display.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_blank_screen);
        findViewById(R.id.blank_screen).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Nothing is saved or returned to the screen underneath.
                finish();
            }
        });
    }
}
