/*
 * Displays the fixed activity_user_agreement layout; the screen keeps no state and handles no
 * input.
 */
package com.welnetix.lockersgha;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Shows the terms of use.
 */
public class UserAgreementActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_agreement);
    }
}
