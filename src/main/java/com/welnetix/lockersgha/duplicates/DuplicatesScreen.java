package com.welnetix.lockersgha.duplicates;

import androidx.appcompat.app.AppCompatActivity;

public class DuplicatesScreen extends AppCompatActivity {}
