package com.fenvotec.net.voiceliedetector;

import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowAudioRecord;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.time.Duration;

/**
 * What a device gives the app and Robolectric does not: its three sounds, and a microphone that
 * hears a steady tone.
 */
final class Host {
    /**
     * Volatile because the test thread sets it while the recording thread polls it inside
     * readInShortArray.
     */
    private static volatile boolean microphoneOn;

    static void registerSounds() {
        // Without registered media info, Robolectric's MediaPlayer cannot prepare these sources.
        // Each gets a 100 ms duration and no preparation delay.
        for (int sound : new int[] {R.raw.true1, R.raw.false1, R.raw.klik}) {
            ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource("android.resource://"
                    + BuildConfig.APPLICATION_ID + "/" + sound), new ShadowMediaPlayer.MediaInfo(100, 0));
        }
    }

    static void plugMicrophone() {
        ShadowAudioRecord.setSource(new ShadowAudioRecord.AudioRecordSource() {
            @Override
            public int readInShortArray(short[] data, int offset, int size, boolean blocking) {
                try {
                    // Sleeps at least once per read, so reads come about every 20 ms, and keeps
                    // waiting while the microphone is off.
                    do {
                        Thread.sleep(20);
                    } while (!microphoneOn);
                } catch (InterruptedException e) {
                    Thread.currentThread().interrupt();
                    // Restores the interrupt flag and reports no samples, so the reader can stop.
                    return 0;
                }
                for (int i = 0; i < size; i++) {
                    // A sine with a 64-sample period and amplitude 6000, restarting at the first
                    // sample of every read.
                    data[offset + i] = (short) (6000 * Math.sin(i * Math.PI / 32));
                }
                return size;
            }
        });
        // Switched on only after the source is in place.
        microphoneOn = true;
    }

    static void touch(View view, int action, float x, float y) {
        long now = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, action, x, y, 0));
    }

    /** Lets the main looper run for the given number of 10 ms steps of Robolectric's clock. */
    static void idle(int steps) {
        for (int i = 0; i < steps; i++) {
            Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
        }
    }

    /** The first view of the given class in the main screen's layout. */
    static <T extends View> T find(android.app.Activity activity, Class<T> type) {
        // Searches only the direct children of PCMView's parent.
        ViewGroup layout = (ViewGroup) activity.findViewById(R.id.PCMView).getParent();
        for (int i = 0; i < layout.getChildCount(); i++) {
            if (type.isInstance(layout.getChildAt(i))) return type.cast(layout.getChildAt(i));
        }
        throw new AssertionError("No " + type.getSimpleName());
    }

    /** Unplugs the microphone: PCMView's reading thread waits from then on instead of spinning. */
    static void unplugMicrophone() throws InterruptedException {
        microphoneOn = false;
        // Gives the reading thread time to reach its wait loop.
        Thread.sleep(100);
    }
}
