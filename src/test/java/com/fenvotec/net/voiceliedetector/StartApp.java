/*
 * A runnable walk-through of the app under Robolectric. main runs the single start test through
 * JUnitCore, prints the trace of each failure and exits with 0 on success or 1 otherwise. start
 * uses Host for the sounds, the fake microphone and touches, and prints each milestone as it
 * reaches it.
 */
package com.fenvotec.net.voiceliedetector;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;

import com.fenvotec.net.voiceliedetector.Splash.SplashActivity;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.File;
import java.io.FileOutputStream;

/**
 * The start (README): launches SplashActivity as the launcher would, follows it into the main
 * screen, allows the microphone, answers the consent form, holds the finger button with an upward
 * swipe until the result shows and writes a PNG of the main screen.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {
    public static void main(String[] args) {
        Result result = JUnitCore.runClasses(StartApp.class);
        result.getFailures().forEach(failure -> System.out.println(failure.getTrace()));
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    @Test
    public void start() throws Exception {
        Host.registerSounds();
        Host.plugMicrophone();
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        Intent next = shadowOf(splash).getNextStartedActivity();
        // The main screen is built from the very intent the splash started, so it receives
        // whatever that intent carries.
        Activity main = Robolectric.buildActivity(Activity.class, next).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        System.out.println("Main screen up: " + main.getClass().getName());

        // The grant is made in Robolectric first, so any later permission check agrees with the
        // granted result passed to the handler.
        shadowOf(main.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO);
        main.onRequestPermissionsResult(200, new String[] {Manifest.permission.RECORD_AUDIO},
                new int[] {PackageManager.PERMISSION_GRANTED});
        AlertDialog consent = ShadowAlertDialog.getLatestAlertDialog();
        // The form is answered only if one is showing; the negative button is the choice the
        // printed line names.
        if (consent != null && consent.isShowing()) {
            System.out.println("Consent form shown; answering: non-personalised ads");
            consent.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        }

        View finger = Host.find(main, FingerView.class);
        float x = finger.getWidth() / 2f, y = finger.getHeight() / 2f;
        Host.touch(finger, MotionEvent.ACTION_DOWN, x, y);
        // The finger moves straight up 200 px in twenty 10 px steps, the same upward travel the
        // main screen tests expect to steer to TRUE.
        for (int i = 1; i <= 20; i++) Host.touch(finger, MotionEvent.ACTION_MOVE, x, y - 10 * i);
        System.out.println("Finger button held, swiped upwards");
        // Idles in 10 ms Robolectric steps until WAITING, giving up after 10 s of wall time; a
        // further 50 steps, half a second, pass before the verdict and the picture.
        long until = System.currentTimeMillis() + 10000;
        while (System.currentTimeMillis() < until && Director.status != Director.WAITING) Host.idle(1);
        Host.idle(50);
        // Any result other than TRUE, including no result, is printed as FALSE.
        System.out.println("Result: " + (Director.result == Director.TRUE ? "TRUE" : "FALSE"));

        View screen = main.getWindow().getDecorView();
        // The window is drawn into a bitmap of its own size, so it must already be laid out; PNG
        // ignores the quality of 100.
        Bitmap picture = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(picture));
        // The path is relative to the working directory, and the target folder must exist or
        // FileOutputStream throws.
        File png = new File("target/main-screen.png").getAbsoluteFile();
        try (FileOutputStream out = new FileOutputStream(png)) {
            picture.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Main screen written to " + png);
        // Unplugging makes PCMView's reading thread wait instead of spinning once the walk-through
        // is over.
        Host.unplugMicrophone();
    }
}
