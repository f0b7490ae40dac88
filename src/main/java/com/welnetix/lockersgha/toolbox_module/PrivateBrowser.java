package com.welnetix.lockersgha.toolbox_module;

import androidx.appcompat.app.AppCompatActivity;

public class PrivateBrowser extends AppCompatActivity {}
