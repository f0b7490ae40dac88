package com.welnetix.lockersgha.duplicates;

import androidx.appcompat.app.AppCompatActivity;

import com.welnetix.lockersgha.filemanager.ListItem;

import java.util.ArrayList;

public class DuplicacyMidSettings extends AppCompatActivity {
    public static ArrayList<ListItem> listItem = new ArrayList<>();
}
