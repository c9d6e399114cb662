/*
 * Activity that, when created, shows the activity_settings layout and adds no other behaviour of
 * its own.
 */
package com.fenvotec.net.voiceliedetector;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

public class Settings extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_settings);
    }
}
