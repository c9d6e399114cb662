/*
 * Builds an RGB_565 bitmap two cells wider than asked, filled with a background colour and
 * overlaid with grid lines every cell pixels. All lines go into one path stroked at 1 px, and the
 * drawing time is logged in milliseconds. The first overload uses a white background with blue
 * lines; the second takes an ARGB background colour and draws dark grey lines.
 */
package com.fenvotec.net.voiceliedetector;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.Log;

public class CreateGridBitmap {
    public CreateGridBitmap() {
    }

    public static Bitmap create(int width, int height, float cell){
        long timeToDraw = System.currentTimeMillis();

        // Width plus two cells: 300 px with cell 20 gives 340 px.
        Bitmap bitmap = Bitmap.createBitmap((int) (width + cell * 2), height, Bitmap.Config.RGB_565);
        Paint paintRed = new Paint();
        paintRed.setAntiAlias(true);
        paintRed.setStrokeCap(Paint.Cap.ROUND);
        paintRed.setStrokeJoin(Paint.Join.ROUND);
        paintRed.setStyle(Paint.Style.STROKE);
        paintRed.setStrokeWidth(1f);
        paintRed.setColor(0xFF0000FF);

        Canvas canvas = new Canvas(bitmap);
        Path path = new Path();

        //vertical lines
        for (int i = 0; i < bitmap.getWidth() / cell; i++) {
            float pos = cell * i;
            path.moveTo(pos, 0);
            path.lineTo(pos, height);
        }
        //horizontal lines
        for (int i = 0; i < bitmap.getHeight() / cell; i++) {
            float pos = cell * i;
            path.moveTo(0,pos);
            path.lineTo(bitmap.getWidth(),pos);
        }

        // The fill happens before drawPath; filling afterwards would cover the lines.
        canvas.drawColor(0xFFFFFFFF);
        canvas.drawPath(path, paintRed);

        path.rewind();
        path.reset();
        timeToDraw = System.currentTimeMillis() - timeToDraw;
        Log.e("MMG", "time to draw grid: " + timeToDraw);

        return bitmap;
    }

    /**
     * backgroundBitmap is an ARGB colour passed to drawColor.
     */
    public static Bitmap create(int width, int height, float cell, int backgroundBitmap){
        long timeToDraw = System.currentTimeMillis();

        Bitmap bitmap = Bitmap.createBitmap((int) (width + cell * 2), height, Bitmap.Config.RGB_565);
        Paint paintRed = new Paint();
        paintRed.setAntiAlias(true);
        paintRed.setStrokeCap(Paint.Cap.ROUND);
        paintRed.setStrokeJoin(Paint.Join.ROUND);
        paintRed.setStyle(Paint.Style.STROKE);
        paintRed.setStrokeWidth(1f);
        paintRed.setColor(0xFF222222);

        Canvas canvas = new Canvas(bitmap);
        Path path = new Path();

        //vertical lines
        for (int i = 0; i < bitmap.getWidth() / cell; i++) {
            float pos = cell * i;
            path.moveTo(pos, 0);
            path.lineTo(pos, height);
        }
        //horizontal lines
        for (int i = 0; i < bitmap.getHeight() / cell; i++) {
            float pos = cell * i;
            path.moveTo(0,pos);
            path.lineTo(bitmap.getWidth(),pos);
        }

        canvas.drawColor(backgroundBitmap);
        canvas.drawPath(path, paintRed);

        path.rewind();
        path.reset();
        timeToDraw = System.currentTimeMillis() - timeToDraw;
        Log.e("MMG", "time to draw grid: " + timeToDraw);

        return bitmap;
    }
}
