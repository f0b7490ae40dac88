package com.welnetix.lockersgha.cpucooler;

import androidx.appcompat.app.AppCompatActivity;

public class CpuCoolerAnimationActivity extends AppCompatActivity {}
