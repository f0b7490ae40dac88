/*
 * On each tap of the share button, builds a share intent through HomeActivity.shareIntent from
 * three string resources and starts it.
 */
package com.welnetix.lockersgha;

import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Shows an invitation to the app and shares it with a friend.
 */
public class ReferActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_refer);
        findViewById(R.id.btn_refer_share).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The strings are read at each tap from the current resources: app_name,
                // refer_text and refer_share.
                startActivity(HomeActivity.shareIntent(ReferActivity.this, getString(R.string.app_name),
                        getString(R.string.refer_text), getString(R.string.refer_share)));
            }
        });
    }
}
