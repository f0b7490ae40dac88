package com.welnetix.lockersgha.datausage;

import androidx.appcompat.app.AppCompatActivity;

public class DataUsageActivity extends AppCompatActivity {}
