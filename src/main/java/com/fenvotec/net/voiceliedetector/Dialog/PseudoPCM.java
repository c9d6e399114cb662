/*
 * A custom view that draws two sets of line segments, the first green and the second red, once
 * setData has supplied them. Before that, onDraw draws nothing. Each array uses the
 * Canvas.drawLines layout of four floats per segment: x0, y0, x1, y1.
 */
package com.fenvotec.net.voiceliedetector.Dialog;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;

public class PseudoPCM extends View {

    public PseudoPCM(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public float[]linesA;
    public float[]linesB;

    public Paint[] paints;

    /**
     * Guards onDraw, since paints stays null until setData runs.
     */
    private boolean ready = false;

    public void setData(float[] linesA, float[] linesB)
    {
        this.linesA = linesA;
        this.linesB = linesB;
        ready = true;
        paints = new Paint[2];
        for(int i = 0;i<2;i++)
        {
            paints[i] = new Paint();
            // The width is a three-hundredth of the view width but never under 2 px. For example,
            // width 900 gives 3.0 and width 300 gives 2. A view not yet laid out has width 0, so
            // it also gets 2.
            paints[i].setStrokeWidth(Math.max(2,getWidth()/300.0f));
            paints[i].setStyle(Paint.Style.STROKE);
        }
        paints[0].setColor(0xFF00FF00);
        paints[1].setColor(0xFFFF0000);
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        if(ready)
        {
            canvas.drawLines(linesA, paints[0]);
            canvas.drawLines(linesB, paints[1]);
        }
    }
}
