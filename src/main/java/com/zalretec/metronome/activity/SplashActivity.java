package com.zalretec.metronome.activity;

import android.content.Intent;
import android.os.Bundle;
import android.widget.FrameLayout;

import androidx.appcompat.app.AppCompatActivity;

import com.zalretec.metronome.MainActivity;

import app.util.SplashAdHelper;

/**
 * Launcher: shows the splash ad and goes on to MainActivity when the ad says to skip.
 */
public class SplashActivity extends AppCompatActivity {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        FrameLayout container = new FrameLayout(this);
        setContentView(container);
        SplashAdHelper.showSplash(this, container, true, () -> {
            startActivity(new Intent(this, MainActivity.class));
            finish();
        });
    }
}
