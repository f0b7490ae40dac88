package com.welnetix.lockersgha;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.welnetix.lockersgha.Util.SharedPrefUtil;
import com.welnetix.lockersgha.Util.Util;

import java.io.File;
import java.util.HashSet;
import java.util.Set;

/**
 * Junk cleaner: finds the files in the app's cache folders and the .tmp and .log files on shared
 * storage, shows how many and how big, and deletes them on the clean button. A REDIRECTHOME extra
 * is passed on to the result screen.
 */
public class JunkScanActivity extends AppCompatActivity implements View.OnClickListener {
    /** A set, as the external cache folder is itself on shared storage. */
    private final Set<File> junk = new HashSet<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_junk_scan);
        findViewById(R.id.btn_clean).setOnClickListener(this);
        new AsyncTask<Void, Void, Long>() {
            @Override
            protected Long doInBackground(Void... voids) {
                collect(getCacheDir(), true);
                // Null while shared storage is not mounted.
                if (getExternalCacheDir() != null) {
                    collect(getExternalCacheDir(), true);
                }
                collect(Environment.getExternalStorageDirectory(), false);
                return size();
            }

            @Override
            protected void onPostExecute(Long size) {
                TextView textView = findViewById(R.id.tv_junk);
                if (junk.isEmpty()) {
                    textView.setText(R.string.cleaning_junk_none);
                } else {
                    textView.setText(getString(R.string.cleaning_junk_found, junk.size(), Util.convertBytes(size)));
                    findViewById(R.id.btn_clean).setVisibility(View.VISIBLE);
                }
            }
        }.execute();
    }

    /** Adds the files under dir: all of them, or only the .tmp and .log ones. */
    private void collect(File dir, boolean all) {
        File[] files = dir.listFiles();
        if (files == null) {
            return;
        }
        for (File file : files) {
            if (file.isDirectory()) {
                collect(file, all);
            } else if (all || file.getName().endsWith(".tmp") || file.getName().endsWith(".log")) {
                junk.add(file);
            }
        }
    }

    private long size() {
        long size = 0;
        for (File file : junk) {
            size += file.length();
        }
        return size;
    }

    @Override
    public void onClick(View v) {
        long cleaned = 0;
        for (File file : junk) {
            long length = file.length();
            if (file.delete()) {
                cleaned += length;
            }
        }
        new SharedPrefUtil(this).saveString("junccleantime", "" + System.currentTimeMillis());
        startActivity(new Intent(this, CpuCoolerResultActivity.class)
                .putExtra("DATA", getString(R.string.cleaning_junk_cleaned, Util.convertBytes(cleaned)))
                .putExtra("TYPE", "JUNK")
                .putExtra("REDIRECTHOME", getIntent().getBooleanExtra("REDIRECTHOME", false)));
        finish();
    }
}
