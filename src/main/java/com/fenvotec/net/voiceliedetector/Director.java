/*
 * Keeps the shared scan state in static fields: status, the elapsed cycle time, the progress
 * values angle and alfa, the overlay colour and the result. Update must be called again and again;
 * it adds only the gaps under 100 ms to currentCycleTime. Update never sets SCANNING; it only
 * moves out of it, to ANALYSING at 4000 ms and to WAITING at 6000 ms, when ChooseResult picks the
 * result and plays its sound. context must be set before that switch, and rewind clears the cycle
 * for the next scan.
 */
package com.fenvotec.net.voiceliedetector;

import android.content.Context;
import android.media.MediaPlayer;
import android.util.Log;

import java.util.Random;

public class Director {
	private static final String TAG = "MMG";

	public static Context context;

	public final static int NULL = 0;
	public final static int SCANNING = 1;
	public final static int ANALYSING = 2;
	public final static int WAITING = 3;
	public static int status = WAITING;

	public final static int FALSE = 1;
	public final static int TRUE = 2;
	public static int result = 0;

	private static long prevTime;
	private static long currentCycleTime = 0;

	private static int scanningTime = 4000;
	private static int analysingTime = scanningTime + 2000;

	public static int color = 0x11FF0000;
	
	public static float angle = 0;
	public static float alfa = 0;

	private static MediaPlayer mediaPlayer = new MediaPlayer();

	public static void Update() {
		
		// while waiting, raise the overlay alpha step by step
		if (status == WAITING) {
			int tempAlfa = (color >> 24) & 255;
			// Raises the alpha byte by one on each call until it reaches 18; after a result sets
			// alpha 0, the tint fades in over 18 calls.
			if (tempAlfa < 18) color = (((((color >> 24) & 255) + 1) % 50) << 24) + (color & 0xFFFFFF);
		}

		if (status == WAITING) return;

		// prevTime starts at 0, so the first call and any long pause add nothing to the cycle.
		if (System.currentTimeMillis() - prevTime < 100) currentCycleTime += System.currentTimeMillis() - prevTime;

		if (status != Director.WAITING) {
			if (currentCycleTime < scanningTime) {
				// Sweeps once over the scan: 1000 ms of 4000 gives 90 degrees.
				angle = ((float)currentCycleTime / scanningTime) *  360;
			} else {
				if (currentCycleTime < analysingTime) {
					// Runs from 0 to 1 over the analysis window: 5000 ms gives 0.5.
					alfa = (float)(currentCycleTime - scanningTime) / (analysingTime - scanningTime); 
				}
			}
		} else {
			angle = 0;
			alfa = 0;
		}

		if (status != ANALYSING && currentCycleTime >= scanningTime) {
			status = ANALYSING;
			Log.e(TAG, "Start analysing");
		} else if (status != WAITING && currentCycleTime >= analysingTime) {
			status = WAITING;
			ChooseResult();
			Log.e(TAG, "Result is :" + result);
		}

		prevTime = System.currentTimeMillis();
	}
	
	private static void ChooseResult () {
		Random r = new Random();
		// Picks 1 or 2 at random, which a positive FingerView.trueOrFalse replaces.
		result = r.nextInt(2) + 1;
		if (FingerView.trueOrFalse > 0) result = FingerView.trueOrFalse;
		
		if (mediaPlayer.isPlaying()) {
			mediaPlayer.stop();
		}
		
		// The old player is released before a new one is created, so only one is held at a time.
		mediaPlayer.release();
		
		if (result == FALSE) {
			mediaPlayer = MediaPlayer.create(context, R.raw.false1);
			// Colour with alpha 0; Update then fades the tint in while waiting.
			color = 0xff0000;
		}
		else if (result == TRUE) {
			mediaPlayer = MediaPlayer.create(context, R.raw.true1);
			color = 0x00ff00;
		}
		mediaPlayer.start();
	}

	public static void rewind() {
		status = Director.WAITING;
		currentCycleTime = 0;
		angle = 0;
		alfa = 0;
		result = 0;
	}
}
