package com.welnetix.lockersgha.duplicates;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.welnetix.lockersgha.R;
import com.welnetix.lockersgha.filemanager.ListItem;

import java.util.ArrayList;

/** Entry of the duplicate-photo finder: a short text and a button that opens the criteria screen. */
public class DuplicacyMidSettings extends AppCompatActivity {
    /** The folders picked on DuplicateSetttings for a folder scan. */
    public static ArrayList<ListItem> listItem = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_duplicacy_mid_settings);
        findViewById(R.id.btn_find_duplicates).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(DuplicacyMidSettings.this, DuplicateSetttings.class));
            }
        });
    }
}
