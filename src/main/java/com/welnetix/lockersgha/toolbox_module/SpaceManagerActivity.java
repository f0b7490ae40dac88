package com.welnetix.lockersgha.toolbox_module;

import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.util.SparseBooleanArray;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.welnetix.lockersgha.R;
import com.welnetix.lockersgha.Util.GlobalData;
import com.welnetix.lockersgha.Util.Util;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * Lists the files on shared storage, largest first, each with a check box; the delete button
 * deletes the checked ones and lists again. Started with FROM = "TB" it lists only files of 10 MB
 * or more; while GlobalData.fromSocialCleaning is set, only the social apps' media files.
 */
public class SpaceManagerActivity extends AppCompatActivity {
    /** Media folders of WhatsApp, Telegram, WeChat and QQ, under shared storage. */
    private static final String[] SOCIAL_FOLDERS = {"WhatsApp/Media", "Android/media/com.whatsapp/WhatsApp/Media",
            "Telegram", "tencent/MicroMsg", "tencent/QQfile_recv"};
    private static final long LARGE_FILE = 10L * 1024 * 1024;

    /** The files shown, in list order. */
    private List<File> files = new ArrayList<>();
    private ListView listView;
    private TextView header;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_space_manager);
        header = findViewById(R.id.tv_space_header);
        listView = findViewById(R.id.list_space);
        findViewById(R.id.btn_space_delete).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SparseBooleanArray checked = listView.getCheckedItemPositions();
                for (int i = 0; i < files.size(); i++) {
                    if (checked.get(i)) {
                        files.get(i).delete();
                    }
                }
                scan();
            }
        });
        scan();
    }

    /** Walks shared storage in the background, then shows what it found. */
    private void scan() {
        final long minSize = "TB".equals(getIntent().getStringExtra("FROM")) ? LARGE_FILE : 0;
        final boolean social = GlobalData.fromSocialCleaning;
        new AsyncTask<Void, Void, List<File>>() {
            @Override
            protected List<File> doInBackground(Void... voids) {
                List<File> found = new ArrayList<>();
                File root = Environment.getExternalStorageDirectory();
                if (social) {
                    for (String folder : SOCIAL_FOLDERS) {
                        addFiles(new File(root, folder), minSize, found);
                    }
                } else {
                    addFiles(root, minSize, found);
                }
                Collections.sort(found, new Comparator<File>() {
                    @Override
                    public int compare(File a, File b) {
                        return Long.valueOf(b.length()).compareTo(a.length());
                    }
                });
                return found;
            }

            @Override
            protected void onPostExecute(List<File> found) {
                show(found);
            }
        }.execute();
    }

    /** Adds the files under folder of at least minSize bytes; a missing folder adds none. */
    private static void addFiles(File folder, long minSize, List<File> found) {
        File[] children = folder.listFiles();
        if (children == null) {
            return;
        }
        for (File child : children) {
            if (child.isDirectory()) {
                addFiles(child, minSize, found);
            } else if (child.length() >= minSize) {
                found.add(child);
            }
        }
    }

    private void show(List<File> found) {
        files = found;
        long total = 0;
        List<String> rows = new ArrayList<>();
        for (File file : found) {
            total += file.length();
            rows.add(file.getName() + "\n" + file.getParent() + "\n" + Util.convertBytes(file.length()));
        }
        header.setText(getString(R.string.space_header, found.size(), Util.convertBytes(total)));
        // A new adapter also clears the check marks.
        listView.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_multiple_choice, rows));
        listView.setEmptyView(findViewById(R.id.tv_space_empty));
    }
}
