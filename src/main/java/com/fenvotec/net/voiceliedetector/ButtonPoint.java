/*
 * Touch hit area that is either a rectangle (x0..x1, y0..y1) or a centre point with a radius,
 * depending on the constructor used. isOverlapping tests a point against it.
 */
package com.fenvotec.net.voiceliedetector;

public class ButtonPoint {
    public float x0;
    public float x1;
    public float y0;
    public float y1;

    public float x;
    public float y;
    public float r;

    public ButtonPoint(float x0, float x1, float y0, float y1) {
        this.x0 = x0;
        this.x1 = x1;
        this.y0 = y0;
        this.y1 = y1;
    }

    public ButtonPoint(float x, float y, float r) {
        this.x = x;
        this.y = y;
        this.r = r;
    }

    /**
     * r == 0 selects the rectangle test. Otherwise the circle is tested as its bounding square, so
     * with centre (10,10) and r = 5 the corner point (14,14) counts as a hit. Points on an edge
     * are excluded because all comparisons are strict.
     */
    public static boolean isOverlapping(float x, float y, ButtonPoint buttonPoint) {
        if (buttonPoint.r == 0) {
            if (buttonPoint.x0 < x && buttonPoint.x1 > x && buttonPoint.y0 < y && buttonPoint.y1 > y) {
                return true;
            }
        }
        else {
            if (buttonPoint.x - buttonPoint.r < x && buttonPoint.x + buttonPoint.r > x &&
                    buttonPoint.y - buttonPoint.r < y && buttonPoint.y + buttonPoint.r > y) {
                return true;
            }
        }
        return false;
    }
}
