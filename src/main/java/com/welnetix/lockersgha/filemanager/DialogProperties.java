package com.welnetix.lockersgha.filemanager;

/** How the file picker selects: single or multiple, files or folders. */
public class DialogProperties {
    public int selection_mode;
    public int selection_type;
}
