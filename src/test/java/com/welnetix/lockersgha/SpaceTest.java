/*
 * Checks SpaceManagerActivity's file list from each entry point: the home storage gauge, the
 * large-files and social-cleaner cards, and the free-up tab. setUp runs AsyncTask work inline,
 * gives the device its figures and writes four files of known sizes to external storage. open
 * asserts that an intent targets SpaceManagerActivity, builds it and idles the looper so the
 * listing has loaded. Rows are compared as name, parent folder and Util.convertBytes size joined
 * by newlines. GlobalData.fromSocialCleaning is static and shared between tests, so tearDown
 * resets it.
 */
package com.welnetix.lockersgha;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.welnetix.lockersgha.Util.GlobalData;
import com.welnetix.lockersgha.Util.Util;
import com.welnetix.lockersgha.toolbox_module.SpaceManagerActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.io.File;
import java.io.RandomAccessFile;

@RunWith(RobolectricTestRunner.class)
public class SpaceTest {
    private static final long MB = 1024 * 1024;
    /**
     * Sizes of 20 MB, 12 MB, 3 MB and 1 KB put one file in each size band; clip and chat sit under
     * the WhatsApp and tencent folders.
     */
    private File big, clip, chat, note;

    @Before
    public void setUp() throws Exception {
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        Launcher.givePhoneFigures(RuntimeEnvironment.getApplication());
        big = makeFile("Download/movie.mkv", 20 * MB);
        clip = makeFile("WhatsApp/Media/WhatsApp Video/clip.mp4", 12 * MB);
        chat = makeFile("tencent/MicroMsg/voice.amr", 3 * MB);
        note = makeFile("note.txt", 1024);
    }

    @After
    public void tearDown() {
        GlobalData.fromSocialCleaning = false;
    }

    @Test
    public void storageArcListsAllLargestFirstAndDeletesChecked() {
        Activity space = open(homeClick(R.id.arc_space));
        // All four files appear, largest first, whatever their folder.
        assertRows(space, big, clip, chat, note);
        assertTrue(header(space).startsWith("共 4 个文件"));

        ListView list = space.findViewById(R.id.list_space);
        // Items 0 and 2 are big and chat.
        shadowOf(list).performItemClick(0);
        shadowOf(list).performItemClick(2);
        space.findViewById(R.id.btn_space_delete).performClick();
        // Idling lets the deletion and the reload finish before the checks.
        shadowOf(Looper.getMainLooper()).idle();

        assertFalse(big.exists());
        assertFalse(chat.exists());
        assertTrue(clip.exists());
        assertRows(space, clip, note);
        // The reloaded list keeps no rows checked.
        assertEquals(0, list.getCheckedItemCount());
    }

    @Test
    public void largeFilesCardListsOnlyFilesOf10MbOrMore() {
        // The 10 MB threshold keeps the 20 MB and 12 MB files and drops chat at 3 MB.
        assertRows(open(homeClick(R.id.bottom_card_large_files)), big, clip);
    }

    @Test
    public void socialCleanerListsOnlySocialAppFiles() {
        Activity social = Robolectric.buildActivity(SocialAnimationActivity.class,
                homeClick(R.id.rl_social_cleaner)).setup().get();
        // The social screen finishes at once after starting the list, which holds only the
        // WhatsApp and tencent files.
        assertTrue(social.isFinishing());
        assertRows(open(shadowOf(social).getNextStartedActivity()), clip, chat);
    }

    @Test
    public void freeupTabCardsOpenAllFilesAndLargeFiles() {
        // Set beforehand so the check below shows that the space-manager card clears it.
        GlobalData.fromSocialCleaning = true;
        Activity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        home.findViewById(R.id.linear_freeup).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        home.findViewById(R.id.cardview_spacemanager).performClick();
        Intent all = shadowOf(home).getNextStartedActivity();
        assertFalse(GlobalData.fromSocialCleaning);
        // The all-files card sends no FROM extra.
        assertNull(all.getStringExtra("FROM"));
        home.findViewById(R.id.cardview_largefile).performClick();
        assertRows(open(shadowOf(home).getNextStartedActivity()), big, clip);
    }

    @Test
    public void emptyStorageSaysSo() {
        // Each delete must succeed, or the empty case is never reached.
        for (File file : new File[]{big, clip, chat, note}) {
            assertTrue(file.delete());
        }
        Activity space = open(new Intent(RuntimeEnvironment.getApplication(), SpaceManagerActivity.class));
        assertEquals(View.VISIBLE, space.findViewById(R.id.tv_space_empty).getVisibility());
        assertEquals("没有找到文件", ((TextView) space.findViewById(R.id.tv_space_empty)).getText().toString());
        assertTrue(header(space).startsWith("共 0 个文件"));
    }

    private static File makeFile(String path, long size) throws Exception {
        File file = new File(Environment.getExternalStorageDirectory(), path);
        file.getParentFile().mkdirs();
        try (RandomAccessFile out = new RandomAccessFile(file, "rw")) {
            // setLength fixes the file's size without writing its bytes, so length() returns the
            // requested size.
            out.setLength(size);
        }
        return file;
    }

    /** Starts home, clicks the view with the given id and returns the intent it started. */
    private static Intent homeClick(int id) {
        // Builds a fresh home on each call.
        Activity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        home.findViewById(id).performClick();
        return shadowOf(home).getNextStartedActivity();
    }

    private static Activity open(Intent intent) {
        assertEquals(SpaceManagerActivity.class.getName(), intent.getComponent().getClassName());
        Activity activity = Robolectric.buildActivity(SpaceManagerActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    private static String header(Activity space) {
        return ((TextView) space.findViewById(R.id.tv_space_header)).getText().toString();
    }

    /** The list shows exactly these files, in this order, each with its folder and size. */
    private static void assertRows(Activity space, File... expected) {
        ListView list = space.findViewById(R.id.list_space);
        // The adapter count must match too, so extra rows fail the check.
        assertEquals(expected.length, list.getAdapter().getCount());
        for (int i = 0; i < expected.length; i++) {
            assertEquals(expected[i].getName() + "\n" + expected[i].getParent() + "\n"
                    + Util.convertBytes(expected[i].length()), list.getAdapter().getItem(i));
        }
    }
}
