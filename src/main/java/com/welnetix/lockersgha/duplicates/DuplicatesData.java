package com.welnetix.lockersgha.duplicates;

/** Which photos the duplicate scan reads. */
public class DuplicatesData {
    public boolean fromCamera;
    public boolean fromselectedFolder;
}
