/*
 * Robolectric tests of the main screen, which is the app's Activity class. They cover its setup,
 * the microphone traces, the finger scan through Director's statuses, the banner picked by country
 * and the consent form. setUp resets the static state these tests share and plugs in Host's fake
 * microphone. tearDown restores the default locale and unplugs the microphone so that PCMView's
 * reading thread waits instead of spinning. The count helpers render a view into a bitmap and
 * count pixels close to a colour, which is how the traces and graphs are checked.
 */
package com.fenvotec.net.voiceliedetector;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.media.AudioManager;
import android.media.AudioRecord;
import android.media.MediaPlayer;
import android.os.Vibrator;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;

import com.google.android.gms.ads.AdView;
import com.yandex.mobile.ads.banner.BannerAdView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

@RunWith(RobolectricTestRunner.class)
public class MainScreenTest {
    /**
     * Saved when the test object is built so that tearDown can undo the Locale.setDefault calls in
     * countryPicksTheAdNetwork.
     */
    private final Locale locale = Locale.getDefault();

    @Before
    public void setUp() {
        Host.registerSounds();
        Host.plugMicrophone();
        // Director, FingerView.trueOrFalse and the permission flag are static, so every test
        // starts from rest whatever ran before it.
        Director.rewind();
        FingerView.trueOrFalse = -1;
        Activity.permissionToRecordAccepted = false;
    }

    @After
    public void tearDown() throws InterruptedException {
        Locale.setDefault(locale);
        Host.unplugMicrophone();
    }

    private static Activity start() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // One 10 ms step lets posted layout work run before a test measures any view.
        Host.idle(1);
        return activity;
    }

    /** Pixels of the view where the colour's strong channels are strong and the others weak. */
    private static int count(View view, int color) {
        return count(view, color, 0);
    }

    /** The same, in rows at least margin away from the view's middle row. */
    private static int count(View view, int color, int margin) {
        // The view is drawn into a fresh bitmap of its own size, so it must already be laid out
        // with nonzero width and height.
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        int n = 0;
        for (int y = 0; y < bitmap.getHeight(); y++) {
            // Rows closer than margin to the middle row are skipped; with margin 0 no row is
            // skipped, because an absolute value is never below 0.
            if (Math.abs(y - bitmap.getHeight() / 2) < margin) continue;
            for (int x = 0; x < bitmap.getWidth(); x++) {
                int pixel = bitmap.getPixel(x, y), near = 0;
                // Shifts 0, 8 and 16 read blue, green and red, and alpha is ignored. A channel
                // counts as near when the wanted value is 0 and the pixel's value is below 80, or
                // when the wanted value is nonzero and the pixel's value is above 120. For
                // 0xFFFF0000, the pixel 0xFFC83214 has blue 20, green 50 and red 200, so all three
                // channels are near and it counts.
                for (int shift = 0; shift < 24; shift += 8) {
                    int want = (color >> shift) & 0xFF, got = (pixel >> shift) & 0xFF;
                    if (want == 0 ? got < 80 : got > 120) near++;
                }
                if (near == 3) n++;
            }
        }
        return n;
    }

    @Test
    public void mainScreenIsBuiltAsTheAppSetsItUp() {
        Activity activity = start();
        // The screen is expected to store the application context, not itself, in Director's
        // static field.
        assertSame(activity.getApplicationContext(), Director.context);
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT, activity.getRequestedOrientation());
        assertTrue((activity.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_FULLSCREEN) != 0);
        assertNotNull(Ress.getImage(0));
        // The first graph should draw its line in crimson and the second in forest green.
        assertEquals(0xFFDC143C, ((DetectorView2) activity.findViewById(R.id.detectorView2)).paintLine.getColor());
        assertEquals(0xFF228B22, ((DetectorView2) activity.findViewById(R.id.detectorView22)).paintLine.getColor());
        // FingerView and ResultView2 are found by class among PCMView's siblings through
        // Host.find, not by id.
        assertTrue(Host.find(activity, FingerView.class).getHeight() > 0);
        assertTrue(Host.find(activity, ResultView2.class).getHeight() > 0);
        assertTrue(activity.findViewById(R.id.PCMView).getHeight() > 0);
        // The screen asks for RECORD_AUDIO on start; the tests below deliver the answer by calling
        // onRequestPermissionsResult directly.
        assertEquals(Manifest.permission.RECORD_AUDIO,
                shadowOf(activity).getLastRequestedPermission().requestedPermissions[0]);
        assertEquals(AudioManager.STREAM_MUSIC, activity.getVolumeControlStream());
    }

    @Test
    public void microphoneGrantDrawsBothTracesDenialSaysSoAndClosingFreesIt() throws InterruptedException {
        ActivityController<Activity> screen = Robolectric.buildActivity(Activity.class).setup();
        Activity activity = screen.get();
        Host.idle(1);
        PCMView pcm = activity.findViewById(R.id.PCMView);
        activity.onRequestPermissionsResult(200, new String[] {Manifest.permission.RECORD_AUDIO},
                new int[] {PackageManager.PERMISSION_DENIED});
        assertEquals("Voice Record Is Not Granted", ShadowToast.getTextOfLatestToast());
        // With the microphone denied, PCMView is expected to draw red but no green.
        assertTrue(count(pcm, 0xFFFF0000) > 0);
        assertEquals(0, count(pcm, 0xFF00FF00));

        // The grant is also made in Robolectric's application, so any permission check agrees with
        // the granted result passed next.
        shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO);
        activity.onRequestPermissionsResult(200, new String[] {Manifest.permission.RECORD_AUDIO},
                new int[] {PackageManager.PERMISSION_GRANTED});
        // The 200 ms of real time lets PCMView's reading thread, fed the steady tone, draw both
        // traces; the threshold of 20 asks for more than a few stray pixels.
        Thread.sleep(200);
        assertTrue(count(pcm, 0xFF00FF00) > 20);
        assertTrue(count(pcm, 0xFFFF0000) > 20);

        // Destroying the activity must end the reading thread within a second and release the
        // AudioRecord, whose state then reads as uninitialised.
        screen.pause().stop().destroy();
        pcm.thread.join(1000);
        assertFalse(pcm.thread.isAlive());
        assertEquals(AudioRecord.STATE_UNINITIALIZED, pcm.record.getState());
    }

    @Test
    public void heldScanRunsToAResultSteeredUpwardsToTrue() {
        List<MediaPlayer> players = new ArrayList<>();
        // Every MediaPlayer the screen creates is collected, so the last one can be checked
        // afterwards.
        ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(player));
        Activity activity = start();
        FingerView finger = Host.find(activity, FingerView.class);
        View graph = activity.findViewById(R.id.detectorView2);
        // Rows within a sixth of the height from the middle, the middle third of the graph, are
        // skipped; the outer bands must be blank before any scan.
        assertEquals(0, count(graph, 0xFFFF0000, graph.getHeight() / 6));
        float x = finger.getWidth() / 2f, y = finger.getHeight() / 2f;
        // A press at the centre of FingerView starts scanning at once.
        Host.touch(finger, MotionEvent.ACTION_DOWN, x, y);
        assertEquals(Director.SCANNING, Director.status);
        // Twenty moves of 10 px each take the finger 200 px up with only 1 px sideways, which is
        // expected to steer the answer to TRUE.
        for (int i = 1; i <= 20; i++) Host.touch(finger, MotionEvent.ACTION_MOVE, x + 1, y - 10 * i);
        assertEquals(Director.TRUE, FingerView.trueOrFalse);

        Vibrator vibrator = (Vibrator) activity.getSystemService(Context.VIBRATOR_SERVICE);
        // No vibration is expected yet; a 20 ms buzz is expected only once the scan angle passes
        // 180.
        assertEquals(0, shadowOf(vibrator).getMilliseconds());
        boolean ringDrawn = false;
        List<Integer> seen = new ArrayList<>();
        // The loop advances in 10 ms Robolectric steps but is bounded by 15 s of wall time, so a
        // stuck scan fails instead of hanging.
        long until = System.currentTimeMillis() + 15000;
        while (Director.status != Director.WAITING && System.currentTimeMillis() < until) {
            // A status is recorded only when it differs from the last one seen, so the list
            // becomes the sequence of distinct statuses.
            if (seen.isEmpty() || seen.get(seen.size() - 1) != Director.status) {
                seen.add(Director.status);
                if (Director.status == Director.ANALYSING) {
                    // While analysing, the red graph must have drawn outside the middle band.
                    assertTrue(count(graph, 0xFFFF0000, graph.getHeight() / 6) > 0);
                }
            }
            // Once the angle is past 180, the ring bitmap is sampled three quarters across at
            // mid-height, right of centre, and must be drawn there; ringDrawn makes this check run
            // only once.
            if (!ringDrawn && Director.status == Director.SCANNING && Director.angle > 180) {
                Bitmap ring = finger.circlePaintEffect.getStatusBitmap();
                ringDrawn = ring.getPixel(ring.getWidth() * 3 / 4, ring.getHeight() / 2) != 0;
                assertTrue(ringDrawn);
                assertEquals(20, shadowOf(vibrator).getMilliseconds());
            }
            Host.idle(1);
        }
        // WAITING ends the loop before it can be recorded, so only SCANNING and then ANALYSING
        // appear.
        assertEquals(List.of(Director.SCANNING, Director.ANALYSING), seen);
        assertEquals(Director.WAITING, Director.status);
        assertEquals(Director.TRUE, Director.result);
        // The last player created must be the true sound, and it must be playing.
        MediaPlayer sound = players.get(players.size() - 1);
        assertEquals(R.raw.true1, shadowOf(sound).getSourceResId());
        assertTrue(sound.isPlaying());
        assertTrue(ringDrawn);
    }

    @Test
    public void releaseWhileScanningCancelsAndSidewaysTravelSteersToFalse() {
        Activity activity = start();
        FingerView finger = Host.find(activity, FingerView.class);
        float x = finger.getWidth() / 2f, y = finger.getHeight() / 2f;
        // A press at (1, 1) is off the button and leaves the screen waiting.
        Host.touch(finger, MotionEvent.ACTION_DOWN, 1, 1);
        assertEquals(Director.WAITING, Director.status);
        Host.touch(finger, MotionEvent.ACTION_DOWN, x, y);
        // Moving 200 px right with only 1 px down is expected to steer the answer to FALSE.
        for (int i = 1; i <= 20; i++) Host.touch(finger, MotionEvent.ACTION_MOVE, x + 10 * i, y + 1);
        assertEquals(Director.FALSE, FingerView.trueOrFalse);
        // Twenty steps are 200 ms of Robolectric time, so the scan is still running when the
        // finger lifts below.
        Host.idle(20);
        assertEquals(Director.SCANNING, Director.status);
        // Lifting the finger mid-scan is expected to cancel the scan: the status goes back to
        // WAITING, no result is set and the touched flag is cleared.
        Host.touch(finger, MotionEvent.ACTION_UP, x, y);
        assertEquals(Director.WAITING, Director.status);
        assertEquals(0, Director.result);
        assertFalse(FingerView.touched);
    }

    @Test
    public void countryPicksTheAdNetwork() {
        // With a Russian locale only ya_banner_view takes height; with the US locale only adView
        // does, at 50 dp, which is 100 px at density 2.
        Locale.setDefault(new Locale("ru", "RU"));
        Activity ru = start();
        assertEquals(0, ru.findViewById(R.id.adView).getHeight());
        assertTrue(ru.findViewById(R.id.ya_banner_view).getHeight() > 0);

        Locale.setDefault(Locale.US);
        Activity us = start();
        float density = RuntimeEnvironment.getApplication().getResources().getDisplayMetrics().density;
        assertEquals(Math.round(50 * density), us.findViewById(R.id.adView).getHeight());
        assertEquals(0, us.findViewById(R.id.ya_banner_view).getHeight());
    }

    @Test
    public void consentFormShowsUntilAnsweredAndAgainAfterReset() {
        Activity first = start();
        AlertDialog form = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(form.isShowing());
        assertNotNull(form.getButton(AlertDialog.BUTTON_POSITIVE));
        // The negative button answers the form, and one idle step lets that answer be handled.
        form.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        Host.idle(1);

        Activity second = start();
        // The second start shows no new form, so the latest dialog is still the first one.
        assertSame(form, ShadowAlertDialog.getLatestAlertDialog());

        // After resetConsent, the next start must show a fresh form.
        second.gdprCheck.resetConsent();
        start();
        assertTrue(ShadowAlertDialog.getLatestAlertDialog().isShowing());
        assertFalse(form == ShadowAlertDialog.getLatestAlertDialog());
    }
}
