package com.welnetix.lockersgha.shortcuts;

import android.os.Bundle;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.welnetix.lockersgha.boost.BoostAnimationScreen;

/** Target of the 1-tap boost shortcut: runs the boost without a screen, toasts the result and finishes. */
public class OneTapBoost extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        new BoostAnimationScreen.Boost(this) {
            @Override
            protected void onPostExecute(String result) {
                Toast.makeText(OneTapBoost.this, result, Toast.LENGTH_SHORT).show();
                finish();
            }
        }.execute();
    }
}
