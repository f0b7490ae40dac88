package com.welnetix.lockersgha.duplicates;

import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.AsyncTask;
import android.provider.MediaStore;

import com.welnetix.lockersgha.FreeAndroidCleaner;

import java.io.FileInputStream;
import java.io.IOException;

/**
 * Reads the images of the source that FreeAndroidCleaner's duplicatesData names (camera folders,
 * the folders in DuplicacyMidSettings.listItem, or all) from MediaStore, newest first, and stores
 * each one's path, date taken, place and fingerprint in duplicatesData.photos. The progress is the
 * number of images done.
 */
public class DuplicacyRefreshAsyncTask extends AsyncTask<String, String, String> {
    /** Set when the criteria screen goes away; the scan then stops after the current image and is cancelled. */
    public static boolean stopExecuting;
    private final Context context;

    public DuplicacyRefreshAsyncTask(Context context) {
        this.context = context;
        stopExecuting = false;
        // Made here, so the callers' onPreExecute can set the source before or after super.
        if (FreeAndroidCleaner.getInstance().duplicatesData == null) {
            FreeAndroidCleaner.getInstance().duplicatesData = new DuplicatesData();
        }
    }

    @Override
    protected String doInBackground(String... strings) {
        DuplicatesData data = FreeAndroidCleaner.getInstance().duplicatesData;
        data.photos.clear();
        String selection = null;
        String[] selectionArgs = null;
        if (data.fromselectedFolder) {
            // The same selection as DuplicateSetttings.getFolderCursorCount.
            StringBuilder folders = new StringBuilder();
            selectionArgs = new String[DuplicacyMidSettings.listItem.size()];
            for (int i = 0; i < selectionArgs.length; i++) {
                folders.append(i > 0 ? " OR " : "").append(MediaStore.Images.Media.DATA).append(" like ?");
                selectionArgs[i] = "%" + DuplicacyMidSettings.listItem.get(i).getPath() + "%";
            }
            selection = folders.toString();
        } else if (data.fromCamera) {
            // The same selection as DuplicateSetttings.getCursorCountCamera.
            selection = MediaStore.Images.Media.DATA + " like ? OR " + MediaStore.Images.Media.DATA + " like ? OR " + MediaStore.Images.Media.DATA + " like ?";
            selectionArgs = new String[]{"%/dcim/camera/%", "%/dcim/100MEDIA/%", "%/dcim/100andro/%"};
        }
        String[] proj = {MediaStore.Images.Media.DATA, MediaStore.Images.Media.DATE_TAKEN,
                MediaStore.Images.Media.LATITUDE, MediaStore.Images.Media.LONGITUDE};
        Cursor cursor = context.getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, proj,
                selection, selectionArgs, MediaStore.Images.Media.DATE_TAKEN + " DESC");
        while (!stopExecuting && cursor.moveToNext()) {
            Bitmap thumbnail = thumbnail(cursor.getString(0));
            // A file that is gone or is no image has no fingerprint and is left out.
            if (thumbnail != null) {
                DuplicatesData.Photo photo = new DuplicatesData.Photo();
                photo.path = cursor.getString(0);
                photo.dateTaken = cursor.getLong(1);
                photo.latitude = cursor.isNull(2) ? null : cursor.getDouble(2);
                photo.longitude = cursor.isNull(3) ? null : cursor.getDouble(3);
                photo.fingerprint = fingerprint(thumbnail);
                data.photos.add(photo);
            }
            publishProgress(String.valueOf(cursor.getPosition() + 1));
        }
        cursor.close();
        // A stopped scan is cancelled, so onCancelled runs instead of onPostExecute and no
        // partial results are opened.
        if (stopExecuting) {
            cancel(false);
        }
        return "";
    }

    /** Decodes the image at a power-of-two reduction that keeps at least 32 pixels a side. */
    private static Bitmap thumbnail(String path) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        try {
            options.inJustDecodeBounds = true;
            decode(path, options);
            options.inJustDecodeBounds = false;
            options.inSampleSize = 1;
            while (options.outWidth / (options.inSampleSize * 2) >= 32 && options.outHeight / (options.inSampleSize * 2) >= 32) {
                options.inSampleSize *= 2;
            }
            return decode(path, options);
        } catch (IOException e) {
            return null;
        }
    }

    /**
     * Decodes from a stream closed here: BitmapFactory.decodeFile closes its own stream through
     * a path that Robolectric cannot take on Java 17.
     */
    private static Bitmap decode(String path, BitmapFactory.Options options) throws IOException {
        FileInputStream in = new FileInputStream(path);
        try {
            return BitmapFactory.decodeStream(in, null, options);
        } finally {
            in.close();
        }
    }

    /** The average hash of a picture: bit y*8+x is set when cell (x, y) of its 8x8 grey version is above the mean. */
    private static long fingerprint(Bitmap picture) {
        Bitmap small = Bitmap.createScaledBitmap(picture, 8, 8, true);
        int[] grey = new int[64];
        int sum = 0;
        for (int i = 0; i < 64; i++) {
            int pixel = small.getPixel(i % 8, i / 8);
            grey[i] = (Color.red(pixel) * 299 + Color.green(pixel) * 587 + Color.blue(pixel) * 114) / 1000;
            sum += grey[i];
        }
        long hash = 0;
        for (int i = 0; i < 64; i++) {
            if (grey[i] * 64 > sum) {
                hash |= 1L << i;
            }
        }
        return hash;
    }
}
