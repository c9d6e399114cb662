/*
 * Activity whose whole screen is a DetectorView2 built in onCreate.
 */
package com.fenvotec.net.voiceliedetector;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

public class LieDetector extends AppCompatActivity {
    DetectorView2 detectorView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        detectorView = new DetectorView2(this);
        setContentView(detectorView);

    }


}
