package com.welnetix.lockersgha.filemanager;

/** Receives the paths picked in a FilePickerDialog. */
public interface DialogSelectionListener {
    void onSelectedFilePaths(String[] files);
}
