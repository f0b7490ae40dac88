package com.welnetix.lockersgha.Util;

/** State shared between screens while the app runs. Pauses are in seconds, as checkTimeDifference. */
public class GlobalData {
    /** Log file that the screens' cleanup log lines go to. */
    public static final String FILE_NAME = "cleanupmaster.txt";
    public static boolean proceededToAd = false;
    public static boolean fromSocialCleaning = false;
    public static boolean fromSpacemanager = false;
    /** A junk clean, cool-down or boost within this many seconds is not repeated. */
    public static long junccleanPause = 5 * 60;
    public static long coolPause = 5 * 60;
    public static long boostPause = 5 * 60;
    /** Whether the result screen shows its ad. */
    public static boolean loadAds = true;
    /** Duplicate criteria: level is the slider stop (0 to 100), time in seconds, distance in metres. */
    public static int duplicacyLevel;
    public static int duplicacyTime;
    public static int duplicacyDist;
}
