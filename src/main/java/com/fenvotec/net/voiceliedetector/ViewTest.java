/*
 * Custom view with no behaviour of its own: each of its four constructors only forwards its
 * arguments to the matching View constructor, so it draws and reacts like a plain View.
 */
package com.fenvotec.net.voiceliedetector;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class ViewTest extends View {
    public ViewTest(Context context) {
        super(context);
    }

    public ViewTest(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ViewTest(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public ViewTest(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }
}
