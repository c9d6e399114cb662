/*
 * Wraps the inflated activity_mapps layout so that a screen can inflate it and show its root view.
 */
package com.fenvotec.net.voiceliedetector.databinding;

import android.view.LayoutInflater;
import android.view.View;

import com.fenvotec.net.voiceliedetector.R;

/**
 * View binding of the more-apps layout.
 */
public class ActivityMappsBinding {
    private final View root;

    private ActivityMappsBinding(View root) {
        this.root = root;
    }

    public static ActivityMappsBinding inflate(LayoutInflater inflater) {
        // A null parent with attach false gives a detached root view.
        return new ActivityMappsBinding(inflater.inflate(R.layout.activity_mapps, null, false));
    }

    public View getRoot() {
        return root;
    }
}
