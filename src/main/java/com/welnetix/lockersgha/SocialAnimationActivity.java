package com.welnetix.lockersgha;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.welnetix.lockersgha.Util.GlobalData;
import com.welnetix.lockersgha.toolbox_module.SpaceManagerActivity;

/** Home's social cleaner: opens the space manager on the social apps' files and closes. */
public class SocialAnimationActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        GlobalData.fromSocialCleaning = true;
        startActivity(new Intent(this, SpaceManagerActivity.class));
        finish();
    }
}
