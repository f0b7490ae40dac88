package com.welnetix.lockersgha.boost;

import androidx.appcompat.app.AppCompatActivity;

public class BoostAnimationScreen extends AppCompatActivity {}
