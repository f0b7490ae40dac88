package com.welnetix.lockersgha.duplicates;

import android.location.Location;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.welnetix.lockersgha.FreeAndroidCleaner;
import com.welnetix.lockersgha.R;
import com.welnetix.lockersgha.Util.GlobalData;
import com.welnetix.lockersgha.Util.Util;

import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;

/**
 * The results of a duplicate scan: the scanned photos grouped with the criteria in GlobalData,
 * each group of two or more listed with file names and sizes, all but its first photo checked.
 * The delete button deletes the checked files and their MediaStore rows.
 */
public class DuplicatesScreen extends AppCompatActivity implements View.OnClickListener {
    private LinearLayout groupsLayout;
    private TextView noneText;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_duplicates_screen);
        groupsLayout = (LinearLayout) findViewById(R.id.ll_groups);
        noneText = (TextView) findViewById(R.id.tv_no_duplicates);
        findViewById(R.id.btn_delete).setOnClickListener(this);
        showGroups();
    }

    /**
     * Each photo not yet in a group starts one, and every later photo that matches it joins;
     * the photos come newest first, as scanned.
     */
    private void showGroups() {
        groupsLayout.removeAllViews();
        ArrayList<DuplicatesData.Photo> left = new ArrayList<>(FreeAndroidCleaner.getInstance().duplicatesData.photos);
        int groups = 0;
        while (!left.isEmpty()) {
            ArrayList<DuplicatesData.Photo> group = new ArrayList<>();
            group.add(left.remove(0));
            for (Iterator<DuplicatesData.Photo> it = left.iterator(); it.hasNext(); ) {
                DuplicatesData.Photo photo = it.next();
                if (matches(group.get(0), photo)) {
                    group.add(photo);
                    it.remove();
                }
            }
            if (group.size() < 2) {
                continue;
            }
            groups++;
            TextView title = new TextView(this);
            title.setText(getString(R.string.duplicates_group, groups));
            groupsLayout.addView(title);
            for (int i = 0; i < group.size(); i++) {
                File file = new File(group.get(i).path);
                CheckBox box = new CheckBox(this);
                box.setText(file.getName() + "  " + Util.convertBytes(file.length()));
                box.setChecked(i > 0);
                box.setTag(group.get(i));
                groupsLayout.addView(box);
            }
        }
        noneText.setVisibility(groups == 0 ? View.VISIBLE : View.GONE);
    }

    /**
     * Whether two photos are duplicates. The level (0 to 100) allows (100 - level) * 16 / 100
     * differing fingerprint bits: 16 at 0, 12 at 25, 8 at 50, 4 at 75, none at 100 (exact). A time
     * or distance of 0 turns that filter off, and a photo with no location is not held apart by
     * distance.
     */
    private static boolean matches(DuplicatesData.Photo a, DuplicatesData.Photo b) {
        if (Long.bitCount(a.fingerprint ^ b.fingerprint) > (100 - GlobalData.duplicacyLevel) * 16 / 100) {
            return false;
        }
        if (GlobalData.duplicacyTime != 0 && Math.abs(a.dateTaken - b.dateTaken) > GlobalData.duplicacyTime * 1000L) {
            return false;
        }
        if (GlobalData.duplicacyDist != 0 && a.latitude != null && b.latitude != null) {
            float[] metres = new float[1];
            Location.distanceBetween(a.latitude, a.longitude, b.latitude, b.longitude, metres);
            return metres[0] <= GlobalData.duplicacyDist;
        }
        return true;
    }

    @Override
    public void onClick(View v) {
        for (int i = 0; i < groupsLayout.getChildCount(); i++) {
            View child = groupsLayout.getChildAt(i);
            if (child instanceof CheckBox && ((CheckBox) child).isChecked()) {
                DuplicatesData.Photo photo = (DuplicatesData.Photo) child.getTag();
                new File(photo.path).delete();
                getContentResolver().delete(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                        MediaStore.Images.Media.DATA + " = ?", new String[]{photo.path});
                FreeAndroidCleaner.getInstance().duplicatesData.photos.remove(photo);
            }
        }
        showGroups();
    }
}
