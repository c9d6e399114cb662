/*
 * Rules of the smaller pieces, tested on their own. The tests cover ButtonPoint's hit test,
 * Director's update loop without any activity, CirclePaintEffect's drawing and filling of sectors,
 * ResultView on a layout with no height, and Ress's indexed image list. Director and Ress keep
 * static state, so each test sets what it needs first.
 */
package com.fenvotec.net.voiceliedetector;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.os.SystemClock;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class RulesTest {
    @Test
    public void buttonPointHitsInsideRectangleAndCircleSquareWithStrictEdges() {
        // The checks show that the four numbers bound x between 10 and 20 and y between 30 and 40,
        // with every edge excluded. (25, 35) misses on x, while (10, 35) and (15, 40) sit exactly
        // on edges.
        ButtonPoint rect = new ButtonPoint(10, 20, 30, 40);
        assertTrue(ButtonPoint.isOverlapping(15, 35, rect));
        assertFalse(ButtonPoint.isOverlapping(25, 35, rect));
        assertFalse(ButtonPoint.isOverlapping(10, 35, rect));
        assertFalse(ButtonPoint.isOverlapping(15, 40, rect));

        // The circle form hits on the square around it: (108, 108) lies about 11.3 from the
        // centre, past radius 10, yet counts, while (110, 100) on the edge misses.
        ButtonPoint circle = new ButtonPoint(100, 100, 10);
        assertTrue(ButtonPoint.isOverlapping(108, 108, circle));
        assertFalse(ButtonPoint.isOverlapping(110, 100, circle));
        assertFalse(ButtonPoint.isOverlapping(100, 89, circle));
    }

    /**
     * Sleeps 20 ms on SystemClock, calls Update once and records the status if it changed.
     */
    private static void update(List<Integer> seen) {
        SystemClock.sleep(20);
        Director.Update();
        if (seen.get(seen.size() - 1) != Director.status) seen.add(Director.status);
    }

    @Test
    public void directorSkipsLongGapsChangesOneStatusACallAndFollowsTheFinger() {
        Host.registerSounds();
        Director.context = RuntimeEnvironment.getApplication();
        Director.rewind();
        // Scanning is forced and the answer is set to FALSE, so Director runs the scan by itself.
        Director.status = Director.SCANNING;
        FingerView.trueOrFalse = Director.FALSE;
        // Two updates 150 ms apart must leave the angle at 0: gaps this long are skipped rather
        // than advanced through.
        SystemClock.sleep(150);
        Director.Update();
        SystemClock.sleep(150);
        Director.Update();
        assertEquals(0, Director.angle, 0);

        List<Integer> seen = new ArrayList<>(List.of(Director.SCANNING));
        // In 20 ms steps bounded by 15 s of wall time, each status change is recorded until
        // WAITING.
        long until = System.currentTimeMillis() + 15000;
        while (Director.status != Director.WAITING && System.currentTimeMillis() < until) update(seen);
        // Each update changes the status by at most one step, so the full path appears with
        // nothing skipped.
        assertEquals(List.of(Director.SCANNING, Director.ANALYSING, Director.WAITING), seen);
        assertEquals(Director.FALSE, Director.result);
        // After a FALSE result the colour is red with alpha 0; the next Update raises the top byte
        // to 1, giving 0x01FF0000.
        assertEquals(0xFF0000, Director.color);
        Director.Update();
        assertEquals(0x01FF0000, Director.color);
        Director.rewind();
        assertEquals(0, Director.alfa, 0);
    }

    @Test
    public void circlePaintEffectFillsASectorAndRecoloursOnlyDrawnPixels() {
        CirclePaintEffect effect = new CirclePaintEffect(Bitmap.createBitmap(101, 101, Bitmap.Config.ARGB_8888));
        // Drawing the range 0 to 180 blackens the right half of the 101 px square: the top (50,
        // 20), right (80, 50) and bottom (50, 80) are drawn, while the left (20, 50) stays
        // transparent.
        effect.DrawRangeAngle(0, 180, 1);
        Bitmap status = effect.getStatusBitmap();
        assertEquals(0xFF000000, status.getPixel(50, 20));
        assertEquals(0xFF000000, status.getPixel(80, 50));
        assertEquals(0xFF000000, status.getPixel(50, 80));
        assertEquals(0, status.getPixel(20, 50));

        // fillArea recolours only pixels that are already drawn. (71, 71) turns green, (71, 29)
        // stays black outside the range, and the undrawn (95, 60) stays transparent.
        effect.fillArea(10, 80);
        assertEquals(0xFF55FF55, status.getPixel(71, 71));
        assertEquals(0xFF000000, status.getPixel(71, 29));
        assertEquals(0, status.getPixel(95, 60));

        effect.fillArea(100, 170);
        assertEquals(0xFF55FF55, status.getPixel(70, 40));

        // cleanBitmap empties the status bitmap; after a redraw, the three-argument fillArea with
        // true also greens (70, 40).
        effect.cleanBitmap();
        assertEquals(0, effect.getStatusBitmap().getPixel(50, 20));
        effect.DrawRangeAngle(0, 180, 1);
        effect.fillArea(100, 170, true);
        assertEquals(0xFF55FF55, effect.getStatusBitmap().getPixel(70, 40));
    }

    @Test
    public void resultViewKeepsItsBitmapsWhenLaidOutWithNoHeight() {
        ResultView view = new ResultView(RuntimeEnvironment.getApplication());
        view.layout(0, 0, 100, 50);
        // A second layout with no height must keep the bitmap built for the 50 px layout instead
        // of rebuilding it.
        view.layout(0, 0, 100, 0);
        assertEquals(40, view.backb.getHeight());
    }

    @Test
    public void ressKeepsIndexSlotsAndIgnoresIndicesOutOfRange() {
        Ress.images.clear();
        // Adding at index 1 of an empty list is ignored. Index 0 then fills slot 0, and a missing
        // name at index 1 still takes slot 1, holding a null image.
        Ress.addImage(RuntimeEnvironment.getApplication(), "trueb", 1);
        assertTrue(Ress.images.isEmpty());
        Ress.addImage(RuntimeEnvironment.getApplication(), "trueb", 0);
        Ress.addImage(RuntimeEnvironment.getApplication(), "missing", 1);
        assertEquals(2, Ress.images.size());
        assertNull(Ress.getImage(1));
        assertNull(Ress.getImage(2));

        Ress.resizeImage(0, 7, 5);
        assertEquals(7, Ress.getImage(0).getWidth());
        assertEquals(5, Ress.getImage(0).getHeight());
        Bitmap kept = Ress.getImage(0);
        // Resizing an index out of range changes nothing, and slot 0 keeps the very same bitmap.
        Ress.resizeImage(3, 9, 9);
        assertSame(kept, Ress.getImage(0));
    }
}
