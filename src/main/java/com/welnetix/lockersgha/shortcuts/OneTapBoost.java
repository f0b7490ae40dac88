package com.welnetix.lockersgha.shortcuts;

import androidx.appcompat.app.AppCompatActivity;

public class OneTapBoost extends AppCompatActivity {}
