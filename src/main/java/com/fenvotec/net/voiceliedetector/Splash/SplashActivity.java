/*
 * Shows a layout, starts Activity right away and then finishes, so the splash screen never stays
 * open.
 */
package com.fenvotec.net.voiceliedetector.Splash;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.fenvotec.net.voiceliedetector.Activity;
import com.fenvotec.net.voiceliedetector.R;

public class SplashActivity extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_settings);

        startActivity(new Intent(SplashActivity.this, Activity.class));
        // Closing here takes the splash off the back stack, so pressing Back from Activity does
        // not return to it.
        finish();
    }
}
