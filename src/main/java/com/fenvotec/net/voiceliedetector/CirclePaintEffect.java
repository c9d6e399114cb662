/*
 * Paints onto a private transparent ARGB bitmap that is the same size as a template bitmap. It can
 * draw strokes from the centre, one per whole degree of a range, and it can recolour the already
 * painted pixels inside a wedge between two angles. Positions are measured from the centre, so
 * offset (x, y) maps to pixel (xMax + x, yMax + y). Callers draw through this object and read the
 * result with getStatusBitmap. cleanBitmap swaps in a new bitmap, so the result must be fetched
 * again after it.
 */
package com.fenvotec.net.voiceliedetector;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Point;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;

public class CirclePaintEffect {
    private Bitmap statusBitmap;
    Canvas canvas;
    Paint paint ;
    Path path;
    /**
     * Half the bitmap width and height; the min values are their negatives and bound the centred
     * coordinates.
     */
    private int xMin, xMax, yMax, yMin;
    private int[] bitmapArray;
    /**
     * Indexed by DrawRangeAngle's gradientIndex, so only 0 and 1 are valid.
     */
    private int[] colors = {0xFF55FF55, 0xFF000000};
    private int colorTo = 0xFF55FF55;
    private int colorTo2 = 0xFFffffff;

    public CirclePaintEffect(Bitmap templateBitmap) {
        // A new ARGB_8888 bitmap starts fully transparent (0), which the != 0 tests in fillArea
        // rely on to touch only painted pixels.
        statusBitmap = Bitmap.createBitmap(templateBitmap.getWidth(), templateBitmap.getHeight(), Bitmap.Config.ARGB_8888);
        bitmapArray =new int[templateBitmap.getHeight() * templateBitmap.getWidth()];
        xMax = statusBitmap.getWidth() / 2;
        xMin = -xMax;
        yMax = statusBitmap.getHeight() / 2;
        yMin = -yMax;

        canvas = new Canvas(statusBitmap);
        paint = new Paint();
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setStrokeJoin(Paint.Join.ROUND);
        // The stroke is 5% of the width: 10 px for a 200 px bitmap.
        paint.setStrokeWidth(statusBitmap.getWidth() * 0.05f);
        paint.setAntiAlias(true);
        paint.setColor(colors[0]);
        path = new Path();
    }

    /**
     * Steps in whole degrees from the truncated start up to toAngle inclusive: 10.7 to 13 draws
     * 10, 11, 12 and 13. If fromAngle exceeds toAngle, nothing is drawn.
     */
    public void DrawRangeAngle(float fromAngle, float toAngle, int gradientIndex){
        paint.setColor(colors[gradientIndex]);
        for (int i = (int) fromAngle; i <= toAngle; i++) {
            DrawAlignedLine(i);
        }
    }

    /**
     * Adding 270 makes 0 point up and 90 point right, so angles run clockwise from the top. Angle
     * 0 becomes 270, giving sin = -1, so the end point is (xMax, yMax - r). The line's length r is
     * 40% of the width, 80 px for a 200 px bitmap.
     */
    public void DrawAlignedLine(float angle) {
        angle += 270;
        float multiply = 0.4f;
        float r = statusBitmap.getWidth() * multiply;

        //**** Check IN >>>>>>>>>>> */
        float ygg = (float) Math.tan(Math.toRadians(angle));
        int z;
        int z1 = 1;
        if (angle > 90 && angle < 270) {z = -1;} else {z = 1;}
        if ( angle == 270) {z = 0;}

        float yggg;
        if (angle > 180 && angle <= 360) {z1 = -1;}
        yggg = yMax * z1;

        float result =  Math.abs(yggg * ygg);

        //**** <<<<<<<<<<<<<<< */
        float yCor = (float) (r * Math.sin(Math.toRadians(angle)));
        float xCor = (float) (r * Math.cos(Math.toRadians(angle)));

        float xyCor = yCor + yMax;
        float stopX = xCor + xMax;

        // Rewinding reuses the path so earlier segments are not stroked again.
        path.rewind();
        path.moveTo(xMax, yMax);
        path.lineTo(stopX, xyCor);

        canvas.drawPath(path, paint);
    }

    public Bitmap getStatusBitmap() {
        return statusBitmap;
    }

    /**
     * Here angles are measured from the positive x axis with y growing downward, which differs
     * from DrawAlignedLine's top-based angles. Each ray's row offset at column xMax is clamped to
     * the bitmap height. For example, with xMax = yMax = 100, 60 and 30 degrees give 173 (clamped
     * to 100) and 57.
     */
    public void fillArea(float angle1, float angle2){
        // order the angles so that angle1 >= angle2
        if(angle1 < angle2){
            float temp = angle1;
            angle1 = angle2;
            angle2 = temp;
        }
        int yRange1 = (int) (xMax * Math.tan(Math.toRadians(angle1)));
        int yRange2 = (int) (xMax * Math.tan(Math.toRadians(angle2)));
        if(yRange1 > yMax){
            yRange1 = yMax;
        }
        if(yRange1 < yMin){
            yRange1 = yMin;
        }
        if(yRange2 > yMax){
            yRange2 = yMax;
        }
        if(yRange2 < yMin){
            yRange2 = yMin;
        }
        // A sum larger in size than the difference means both offsets share a sign, so the scan
        // runs between the centre row and the offset farther from it.
        if(Math.abs(yRange1 + yRange2) > Math.abs(yRange1 - yRange2)){
            if(Math.abs(yRange1) >= Math.abs(yRange2)){
                yRange2 = yRange1;
            }
            // Continuing the example, 100 and 57 share a sign, so the rows scanned become 0 to
            // 100.
            yRange1 = Math.min(0, yRange2);
            yRange2 = Math.max(0, yRange2);
        }else {
            // Offsets of opposite sign, or one of zero, are just put in ascending order.
            if(yRange1 >= yRange2){
                int compires = yRange1;
                yRange1 = yRange2;
                yRange2 = compires;
            }
        }

        Log.e("MMG", "yRange1: " + yRange1);
        Log.e("MMG", "yRange2: " + yRange2);
        for (int i = yRange1; i < yRange2; i++) {
            // pixels outside the bitmap are skipped by the catch
            try{
                // Each ray's column in row i is i / tan(angle). For i = 50, 60 and 30 degrees give
                // 28 and 86; these swap to l = 86 and r = 28, so columns 28 to 85 are visited. If
                // an exception is thrown, the rest of that row is skipped.
                int l = (int) (i / Math.tan(Math.toRadians(angle1)));
                int r = (int) (i / Math.tan(Math.toRadians(angle2)));

                if(l < r){
                    l = (int) (i / Math.tan(Math.toRadians(angle2)));
                    r = (int) (i / Math.tan(Math.toRadians(angle1)));
                }
                if(l > xMax){
                    l = xMax;
                }
                if(r < -xMax){
                    r = -xMax;
                }
                for (int y = r; y < l; y++) {
                    // Only pixels that are already painted are recoloured, so the fill follows
                    // earlier strokes.
                    if(statusBitmap.getPixel(xMax + y, yMax + i) != 0){
                        statusBitmap.setPixel(xMax + y, yMax + i, colorTo);
                    }
                }
            }catch (Exception e){
            }
        }
    }

    /**
     * Recolours every painted pixel among the bitmap coordinates returned by getTheCoordinates.
     */
    public void fillArea(float angle1, float angle2, boolean angleToPixel){
        for (Point point:getTheCoordinates(angle1, angle2)) {
            if(statusBitmap.getPixel(point.x, point.y) != 0){
                statusBitmap.setPixel(point.x, point.y, colorTo);
            }
        }
    }

    /**
     * Runs the same wedge scan as the first fillArea, but returns bitmap pixel positions instead
     * of painting them. Each offset is checked against the half extents before it is added.
     */
    public List<Point> getTheCoordinates(float angle1, float angle2){
        List<Point> list = new ArrayList<>();

        // order the angles so that angle1 >= angle2
        if(angle1 < angle2){
            float temp = angle1;
            angle1 = angle2;
            angle2 = temp;
        }
        int yRange1 = (int) (xMax * Math.tan(Math.toRadians(angle1)));
        int yRange2 = (int) (xMax * Math.tan(Math.toRadians(angle2)));
        if(yRange1 > yMax){
            yRange1 = yMax;
        }
        if(yRange1 < yMin){
            yRange1 = yMin;
        }
        if(yRange2 > yMax){
            yRange2 = yMax;
        }
        if(yRange2 < yMin){
            yRange2 = yMin;
        }
        if(Math.abs(yRange1 + yRange2) > Math.abs(yRange1 - yRange2)){
            if(Math.abs(yRange1) >= Math.abs(yRange2) && yRange1 != yRange2){
                yRange2 = yRange1;
            }
            yRange1 = Math.min(0, yRange2);
            yRange2 = Math.max(0, yRange2);
        }else {
            if(yRange1 >= yRange2 && yRange1 != yRange2){
                int compires = yRange1;
                yRange1 = yRange2;
                yRange2 = compires;
            }
        }

        Log.e("MMG", "yRange1: " + yRange1);
        Log.e("MMG", "yRange2: " + yRange2);
        for (int i = yRange1; i < yRange2; i++) {
            try{
                int l = (int) (i / Math.tan(Math.toRadians(angle1)));
                int r = (int) (i / Math.tan(Math.toRadians(angle2)));

                if(l < r){
                    l = (int) (i / Math.tan(Math.toRadians(angle2)));
                    r = (int) (i / Math.tan(Math.toRadians(angle1)));
                }
                if(l > xMax){
                    l = xMax;
                }
                if(r < -xMax){
                    r = -xMax;
                }
                for (int y = r; y < l; y++) {
                    if(y >= xMin && y <= xMax && i >= yMin && i <= yMax) {
                        list.add(new Point(xMax + y, yMax + i));
                    }
                }
            }catch (Exception e){
            }
        }
        return list;
    }

    /**
     * Paint and path are kept, but any bitmap reference obtained earlier from getStatusBitmap
     * still points to the old bitmap.
     */
    public void cleanBitmap(){
        statusBitmap = Bitmap.createBitmap(statusBitmap.getWidth(), statusBitmap.getHeight(), Bitmap.Config.ARGB_8888);
        canvas  = new Canvas(statusBitmap);
    }
}
