package com.welnetix.lockersgha.filemanager;

/** A picked folder or file: its name and path. */
public class ListItem {
    private String name;
    private String path;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }
}
