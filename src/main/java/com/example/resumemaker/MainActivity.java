/*
 * A launcher activity whose only work is the splash layout and one delayed post.
 */
package com.example.resumemaker;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import androidx.appcompat.app.AppCompatActivity;

import app.ui.SplashTransition;

import com.atif.resumemaker.R;

/**
 * Launcher: shows the splash layout, then SplashTransition moves on to Home_Activity.
 */
public class MainActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        // A Handler on the main Looper runs the transition on the UI thread 1500 ms later, without
        // blocking onCreate.
        new Handler(Looper.getMainLooper()).postDelayed(new SplashTransition(this), 1500);
    }
}
