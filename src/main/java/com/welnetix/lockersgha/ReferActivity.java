package com.welnetix.lockersgha;

import androidx.appcompat.app.AppCompatActivity;

public class ReferActivity extends AppCompatActivity {}
