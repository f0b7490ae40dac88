package com.welnetix.lockersgha;

import androidx.appcompat.app.AppCompatActivity;

public class CpuCoolerResultActivity extends AppCompatActivity {}
