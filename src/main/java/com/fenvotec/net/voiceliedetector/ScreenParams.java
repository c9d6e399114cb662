package com.fenvotec.net.voiceliedetector;

import android.content.Context;
import android.util.DisplayMetrics;

/**
 * Width (x) and height (y) in pixels; the Context constructor takes them from the display, the
 * empty one leaves them for the caller to set.
 */
public class ScreenParams {
    public int x;
    public int y;

    /**
     * Leaves x and y at 0 until the caller sets them.
     */
    public ScreenParams() {
    }

    public ScreenParams(Context context) {
        // The display size is read once here and is not updated on rotation.
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        x = dm.widthPixels;
        y = dm.heightPixels;
    }
}
