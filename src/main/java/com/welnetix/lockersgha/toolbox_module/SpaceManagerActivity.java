package com.welnetix.lockersgha.toolbox_module;

import androidx.appcompat.app.AppCompatActivity;

public class SpaceManagerActivity extends AppCompatActivity {}
