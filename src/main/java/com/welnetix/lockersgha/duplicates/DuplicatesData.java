package com.welnetix.lockersgha.duplicates;

import java.util.ArrayList;

/** Which photos the duplicate scan reads, and the photos it read. */
public class DuplicatesData {
    public boolean fromCamera;
    public boolean fromselectedFolder;
    /** Filled by DuplicacyRefreshAsyncTask, newest first. */
    public ArrayList<Photo> photos = new ArrayList<>();

    /** A scanned photo: its MediaStore path, date taken and place, and its visual fingerprint. */
    public static class Photo {
        public String path;
        /** Milliseconds since 1970. */
        public long dateTaken;
        /** Null when the photo has no location. */
        public Double latitude;
        public Double longitude;
        /** 64-bit average hash: one bit per cell of an 8x8 grey thumbnail, set where brighter than the mean. */
        public long fingerprint;
    }
}
