/*
 * Drives the duplicate-photo screens end to end under Robolectric, with six PNGs that setUp writes
 * to external storage and inserts as MediaStore image rows. AsyncTask work runs inline on the
 * calling thread, so a scan finishes inside the OK click, but its result only arrives once the
 * main looper idles. The scan helper stores the three slider stops in MySharedPreference, builds
 * DuplicateSetttings, picks a source and presses OK. results then idles and builds
 * DuplicatesScreen from the intent that was started, and groups flattens that screen into a string
 * such as "[b a* c*]" for one-line assertions.
 */
package com.welnetix.lockersgha;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Environment;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.RadioButton;
import android.widget.SeekBar;
import android.widget.TextView;

import com.welnetix.lockersgha.duplicates.DuplicacyMidSettings;
import com.welnetix.lockersgha.duplicates.DuplicateSetttings;
import com.welnetix.lockersgha.duplicates.DuplicatesScreen;
import com.welnetix.lockersgha.duplicates.MySharedPreference;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import mediastore.MediaStoreProvider;

/** The duplicate-photo finder, from home's card to deleting copies, over the MediaStore stand-in. */
@RunWith(RobolectricTestRunner.class)
public class DuplicatesTest {
    /** 8x8 black-and-white cell patterns: NEAR differs from SAME in two cells, OTHER in 32. */
    private static final long SAME = 0x0F0F0F0FF0F0F0F0L, NEAR = SAME ^ 3, OTHER = 0xFFFFFFFFL;
    /**
     * The application context, used for preferences, the content resolver and the phone figures.
     */
    private Context context;

    @Before
    public void setUp() throws IOException {
        context = RuntimeEnvironment.getApplication();
        // Registers MediaStoreProvider under MediaStore's authority, so the inserts in photo and
        // the count query in the delete test reach it.
        Robolectric.setupContentProvider(MediaStoreProvider.class, MediaStore.AUTHORITY);
        // The executor runs each task at once, so background scan work completes during the click;
        // results posted to the main looper still wait for an idle.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        // Newest first: b, y, x, d, a, c. b is 10 m north of a; c has no location.
        photo("DCIM/Camera/a.png", SAME, 0, 0.0);
        photo("DCIM/Camera/b.png", SAME, 30, 10.0);
        photo("DCIM/Camera/c.png", NEAR, -120, null);
        photo("DCIM/Camera/d.png", OTHER, 5, 0.0);
        // x and y share d's pattern but sit outside DCIM/Camera, so they can join d's group only
        // when the scan covers all folders; on camera alone d has no match and forms no group.
        photo("Pictures/Trip/x.png", OTHER, 8, 0.0);
        photo("Pictures/Trip/y.png", OTHER, 9, 0.0);
    }

    @Test
    public void similarPhotosCardLeadsToCriteriaScreen() {
        // The device figures are set before home is built, as in the other home tests.
        Launcher.givePhoneFigures(context);
        Activity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        home.findViewById(R.id.rl_similar_photos).performClick();
        Intent entry = shadowOf(home).getNextStartedActivity();
        assertEquals(DuplicacyMidSettings.class.getName(), entry.getComponent().getClassName());
        // The exact started intent is passed in, so any extras the card put on it reach the mid
        // screen.
        Activity mid = Robolectric.buildActivity(DuplicacyMidSettings.class, entry).setup().get();
        mid.findViewById(R.id.btn_find_duplicates).performClick();
        assertEquals(DuplicateSetttings.class.getName(), shadowOf(mid).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void slidersAndButtonsSnapAndLabel() {
        Activity settings = Robolectric.buildActivity(DuplicateSetttings.class).setup().get();
        settings.findViewById(R.id.btn_seekminus1).performClick();
        settings.findViewById(R.id.btn_seekplus2).performClick();
        SeekBar dist = settings.findViewById(R.id.settings_seekbar3);
        // setProgress alone does not end a drag, so the stop-tracking callback is called by hand;
        // that is where the bar settles, and 40 ends on 43, labelled "5 meters".
        dist.setProgress(40);
        shadowOf(dist).getOnSeekBarChangeListener().onStopTrackingTouch(dist);
        // Minus leaves the level bar at 0 with its least-similar label, and plus moves the time
        // bar to 86, labelled one hour; each check reads progress and label together, so a label
        // that fails to follow its bar is caught.
        assertEquals("0 最少相似", slider(settings, R.id.settings_seekbar1, R.id.per_set_duplicate1));
        assertEquals("86 1 hour", slider(settings, R.id.settings_seekbar2, R.id.per_set_duplicate2));
        assertEquals("43 5 meters", slider(settings, R.id.settings_seekbar3, R.id.per_set_duplicate3));
    }

    @Test
    public void okScansCameraOrAllWithProgress() {
        // Camera covers a, b, c and d; b, the newest, is kept unchecked and its copies are checked
        // for deletion.
        assertEquals("[b a* c*]", groups(scan(25, 72, 72, R.id.rbtn_camera)));
        ProgressDialog progress = (ProgressDialog) ShadowDialog.getLatestDialog();
        // The maximum is the number of camera photos, four, and progress ends equal to it once
        // every one has been processed.
        assertEquals(4, progress.getMax());
        assertEquals(4, progress.getProgress());
        // With all folders, x and y pair with d; y, the newest of the three, leads its group
        // unchecked.
        assertEquals("[b a* c*, y x* d*]", groups(scan(25, 72, 72, R.id.rbtn_all)));
    }

    @Test
    public void leavingDuringAScanClosesItsProgressAndOpensNoResults() {
        List<Runnable> scans = new ArrayList<>();
        // Queued instead of run, the scan is still pending while the activity is torn down.
        ShadowPausedAsyncTask.overrideExecutor(scans::add);
        ActivityController<DuplicateSetttings> controller = Robolectric.buildActivity(DuplicateSetttings.class).setup();
        controller.get().findViewById(R.id.okbtn).performClick();
        Dialog progress = ShadowDialog.getLatestDialog();
        // The activity is destroyed with the scan unfinished; its progress dialog must already be
        // closed after this.
        controller.pause().stop().destroy();
        assertFalse(progress.isShowing());
        // Running the queued task afterwards and idling lets the late result arrive, and it must
        // start no results screen.
        scans.forEach(Runnable::run);
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(shadowOf(controller.get()).getNextStartedActivity());
    }

    @Test
    public void levelTimeAndDistanceEachChangeTheGroups() {
        // Exact: c differs in two cells. 1 minute: c is 150 s from b. 5 m: a is 10 m from b,
        // and c, with no location, is not held apart.
        assertEquals("[b a*]", groups(scan(100, 72, 72, R.id.rbtn_camera)));
        // Each call narrows one of the three stops used in the camera scan above, so each dropped
        // photo shows which criterion removed it.
        assertEquals("[b a*]", groups(scan(25, 43, 72, R.id.rbtn_camera)));
        assertEquals("[b c*]", groups(scan(25, 72, 43, R.id.rbtn_camera)));
    }

    @Test
    public void folderPickerCancelsToCameraOrScansPickedFolder() {
        Activity settings = Robolectric.buildActivity(DuplicateSetttings.class).setup().get();
        RadioButton folder = settings.findViewById(R.id.rbtn_folder);
        folder.performClick();
        // Cancel closes the picker; idling runs any posted work before the radio group is read,
        // and it must be back on camera.
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_picker_cancel).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(((RadioButton) settings.findViewById(R.id.rbtn_camera)).isChecked());

        folder.performClick();
        Dialog picker = ShadowDialog.getLatestDialog();
        // Child 1 of a row is its name text, the view folderRow matches on; clicking Pictures'
        // name, then Trip's child 0, then Select scans Pictures/Trip only, giving "[y x*]".
        folderRow(picker, "Pictures").getChildAt(1).performClick();
        folderRow(picker, "Trip").getChildAt(0).performClick();
        picker.findViewById(R.id.btn_picker_select).performClick();
        assertFalse(picker.isShowing());
        // Select starts the scan itself with no OK press, so results is called straight on the
        // settings activity.
        assertEquals("[y x*]", groups(results(settings)));
    }

    @Test
    public void deleteRemovesCheckedFilesAndTheirRows() {
        // The camera scan leaves a and c checked and b unchecked.
        Activity screen = scan(25, 72, 72, R.id.rbtn_camera);
        screen.findViewById(R.id.btn_delete).performClick();
        File camera = new File(Environment.getExternalStorageDirectory(), "DCIM/Camera");
        assertTrue(new File(camera, "b.png").exists());
        assertFalse(new File(camera, "a.png").exists() || new File(camera, "c.png").exists());
        // Six rows were inserted; removing a and c leaves four.
        assertEquals(4, context.getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, null, null, null, null).getCount());
        // With every group gone the list is empty and the no-duplicates message shows.
        assertEquals("[]", groups(screen));
        assertEquals(View.VISIBLE, screen.findViewById(R.id.tv_no_duplicates).getVisibility());
    }

    /** Writes a 64x64 PNG of the pattern's cells and registers it as the media scanner would. */
    private void photo(String path, long pattern, int seconds, Double metresNorth) throws IOException {
        Bitmap bitmap = Bitmap.createBitmap(64, 64, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.BLACK);
        Paint white = new Paint();
        white.setColor(Color.WHITE);
        // Bit i of the pattern fills the 8-pixel cell at column i % 8 and row i / 8, so bit 9
        // paints the square from (8, 8) to (16, 16); cells for zero bits stay black.
        for (int i = 0; i < 64; i++) {
            if ((pattern >>> i & 1) == 1) {
                new Canvas(bitmap).drawRect(i % 8 * 8, i / 8 * 8, i % 8 * 8 + 8, i / 8 * 8 + 8, white);
            }
        }
        File file = new File(Environment.getExternalStorageDirectory(), path);
        // Creates DCIM/Camera or Pictures/Trip on first use so the stream can open.
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        ContentValues row = new ContentValues();
        row.put(MediaStore.Images.Media.DATA, file.getPath());
        // DATE_TAKEN is in milliseconds from one fixed base, so seconds only orders and spaces the
        // photos: c at -120 is 150 s before b at 30.
        row.put(MediaStore.Images.Media.DATE_TAKEN, 1_600_000_000_000L + seconds * 1000L);
        if (metresNorth != null) {
            // Dividing metres by 111_195 turns them into degrees of latitude, so 10 m north adds
            // about 0.00009 degrees; every located photo has the same longitude, so distances run
            // purely north-south.
            row.put(MediaStore.Images.Media.LATITUDE, 31.23 + metresNorth / 111_195);
            row.put(MediaStore.Images.Media.LONGITUDE, 121.47);
        }
        // Each call adds one row, so setUp leaves six.
        context.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, row);
    }

    /** Saves the slider stops, opens the criteria screen, picks a source and presses OK. */
    private Activity scan(int level, int time, int dist, int source) {
        // Stored before the settings screen is built, so it opens with these stops.
        MySharedPreference.setDupicacyLevel(context, level);
        MySharedPreference.setDupicacyLevelTime(context, time);
        MySharedPreference.setDupicacyLevelDist(context, dist);
        Activity settings = Robolectric.buildActivity(DuplicateSetttings.class).setup().get();
        // source is a radio button id, such as rbtn_camera or rbtn_all.
        settings.findViewById(source).performClick();
        settings.findViewById(R.id.okbtn).performClick();
        return results(settings);
    }

    /** Lets the scan finish and opens the results screen it starts. */
    private static Activity results(Activity settings) {
        // Idling delivers the scan's result, which starts DuplicatesScreen; that started intent is
        // then used to build the screen.
        shadowOf(Looper.getMainLooper()).idle();
        return Robolectric.buildActivity(DuplicatesScreen.class, shadowOf(settings).getNextStartedActivity()).setup().get();
    }

    /** The groups shown, by the first letter of each file name, checked ones starred: "[b a* c*]". */
    private static String groups(Activity screen) {
        // A child that is not a CheckBox opens a new group, and each CheckBox appends its first
        // letter, starred if checked, to the latest group, so the list must start with a
        // non-CheckBox view. A header, then b, then a checked a gives "", "b", "b a*"; trim drops
        // the leading space the first photo brings.
        List<String> groups = new ArrayList<>();
        ViewGroup list = screen.findViewById(R.id.ll_groups);
        for (int i = 0; i < list.getChildCount(); i++) {
            if (list.getChildAt(i) instanceof CheckBox) {
                CheckBox box = (CheckBox) list.getChildAt(i);
                String photo = box.getText().charAt(0) + (box.isChecked() ? "*" : "");
                groups.set(groups.size() - 1, (groups.get(groups.size() - 1) + " " + photo).trim());
            } else {
                groups.add("");
            }
        }
        return groups.toString();
    }

    private static String slider(Activity settings, int seekBar, int label) {
        // Returns progress, then label, as "43 5 meters".
        return ((SeekBar) settings.findViewById(seekBar)).getProgress() + " " + ((TextView) settings.findViewById(label)).getText();
    }

    private static ViewGroup folderRow(Dialog picker, String name) {
        ViewGroup folders = picker.findViewById(R.id.ll_folders);
        // The loop has no bound: a name that is not present runs past the last row, where
        // getChildAt gives null and the test fails with an exception.
        for (int i = 0; ; i++) {
            ViewGroup row = (ViewGroup) folders.getChildAt(i);
            if (((TextView) row.getChildAt(1)).getText().toString().equals(name)) {
                return row;
            }
        }
    }
}
