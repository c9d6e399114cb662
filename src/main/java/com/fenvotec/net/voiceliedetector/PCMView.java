/*
 * Records 48 kHz mono 16-bit microphone audio on a background thread and draws each 1024-sample
 * block as two traces: green in read order at 40% of the height, and red in reverse order at 60%.
 * init() builds the recorder and player only once RECORD_AUDIO is granted. Init() runs it and then
 * starts the reader thread, whose loop refills samples and samples2 for onDraw to read. onDraw
 * redraws every frame and does the first-time setup once the static permission flag allows it;
 * otherwise it prints the no-microphone message. DrawPCM then scales and fades the traces.
 */
package com.fenvotec.net.voiceliedetector;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.media.AudioFormat;
import android.media.AudioManager;
import android.media.AudioRecord;
import android.media.AudioTrack;
import android.media.MediaRecorder;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;

import androidx.core.app.ActivityCompat;

import java.util.Random;

public class PCMView extends View {

    private static final String LOG_TAG = "AudioRecordTest";
    private static final int REQUEST_RECORD_AUDIO_PERMISSION = 200;
    private static String fileName;
    AudioRecord record = null;
    AudioTrack track = null;
    String access = "";
    boolean audioRecorderIsAvab=true;
    boolean firstTime=true;
    /**
     * Set only at the end of init(), after both the recorder and the player exist; the reader
     * thread, resume and pause all check it before touching them.
     */
    boolean init=false;
    private int height;
    private int width;
    private int sampleRate = 48000;
    private Context context;
    private Paint paintLines;
    Random random;
    private Paint greenPaint;
    private Paint redPaint;
    private short[] samples;
    private int maxSample;
    private short[] samples2;
    boolean running = true ;
    /**
     * Checks running and init only once, when Init() starts it; if init() returned early for lack
     * of permission, the thread ends at once without recording.
     */
    Thread thread = new Thread() {
        @Override
        public void run() {
            if (running&&init) {
                recordAndPlay();
            }
        }
    }
    ;
    /**
     * Must match the 1024-sample read in recordAndPlay, because samples2 is indexed by
     * buffersize-1-i: a value of 1000, for example, would write index 1023 into a 1001-slot array.
     */
    private int samplesSize=1024;
    private boolean samplesChecked = false;
    /**
     * Share of the trace drawn at full height; (1-pinch)/2 of the points at each end are faded, so
     * 0.5 fades a quarter on each side.
     */
    private float pinch = 0.5f;

    public PCMView(Context context) {
        super(context);
        ConstructorInit(context);
    }

    public PCMView(Context context, AttributeSet attrs) {
        super(context, attrs);
        ConstructorInit(context);
    }

    public PCMView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        ConstructorInit(context);
    }

    public PCMView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        ConstructorInit(context);
    }

    private void ConstructorInit(Context context){
        this.context = context;

        random = new Random();

        greenPaint = new Paint();
        redPaint = new Paint();
        redPaint.setColor(Color.RED);
        greenPaint.setColor(Color.GREEN);

        paintLines = new Paint();

        access = context.getString(R.string.nomicrophone);

    }

    /**
     * Builds the recorder and player, logging any exception instead of throwing, then starts the
     * reader thread; call it once, since a Thread can be started only once.
     */
    public void Init(){
        try {
            init();
        } catch (Exception e) {
            Log.e("MMG", "error " + e);
        }
        thread.start();
    }
    /**
     * Runs until the view is detached, then releases the recorder and the player; keeps
     * overwriting samples and samples2 from the UI thread's point of view without locking, so a
     * frame may mix two reads.
     */
    private void recordAndPlay() {
        short[] samplesTmp = new short[1024];
        int buffersize = 1024;
        samples = new short[samplesSize + 1];
        samples2 = new short[samplesSize + 1];

        if (record != null) {
            if (record.getState() == AudioRecord.STATE_INITIALIZED) {
                record.startRecording();
            }
        }
        // onDetachedFromWindow sets this flag; it is checked once per block, after the previous
        // read has returned.
        while (!Thread.currentThread().isInterrupted()) {
            // read data from MIC into buffer
            record.read(samplesTmp, 0, buffersize);
            maxSample = 0;
            for (int i = 0; i < samplesSize; i++) {
                // With buffersize and samplesSize both 1024, the index buffersize*i/samplesSize is
                // just i; samples2 gets the same block in reverse order, so sample 0 lands at
                // 1023.
                samples[i] = samplesTmp[buffersize * i / samplesSize];
                samples2[buffersize - 1 - i] = samplesTmp[buffersize * i / samplesSize];
                if (maxSample < Math.abs(samples[i])) maxSample = Math.abs(samples[i]);
            }
            // the last slot keeps the peak amplitude for scaling in DrawPCM
            samples[samplesSize - 1] = (short) maxSample;
        }
        record.release();
        track.release();
    }

    public void init(){
        // Without RECORD_AUDIO, init stays false, so resume, pause and the reader thread skip
        // their work.
        if (ActivityCompat.checkSelfPermission(this.context, Manifest.permission.RECORD_AUDIO) != PackageManager.PERMISSION_GRANTED) {
            return;
        }

        int bufferSize = AudioRecord.getMinBufferSize(sampleRate, AudioFormat.CHANNEL_IN_MONO,
                AudioFormat.ENCODING_PCM_16BIT);

        record = new AudioRecord(MediaRecorder.AudioSource.VOICE_COMMUNICATION, sampleRate,
                AudioFormat.CHANNEL_IN_MONO, AudioFormat.ENCODING_PCM_16BIT, bufferSize);

        int outputBufSize = AudioTrack.getMinBufferSize(sampleRate,
                AudioFormat.CHANNEL_OUT_MONO,
                AudioFormat.ENCODING_PCM_16BIT);


        track = new AudioTrack(AudioManager.STREAM_MUSIC, sampleRate,
                AudioFormat.CHANNEL_OUT_MONO,
                AudioFormat.ENCODING_PCM_16BIT, outputBufSize,
                AudioTrack.MODE_STREAM);

        init=true;
    }

    private void Constructor() {
        if (greenPaint != null) {
            // Lines are width/400 thick, for example 2.7 px on a 1080-pixel-wide view.
            greenPaint.setStrokeWidth(width * 1.0f / 400.0f);
            redPaint.setStrokeWidth(width * 1.0f / 400.0f);
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);

        width = w;
        height = h;

        redPaint.setTextSize(w / 30.0f);
        Constructor();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        canvas.drawColor(0x99FFFFFF);
        canvas.drawColor(0xFFFFFFFF);
        canvas.drawColor(0xFF000000);
        // The flag is a static field of the app's Activity class; on the first frame where it is
        // true, the recorder is set up and started here.
        if (Activity.permissionToRecordAccepted){
            if (firstTime) {
                init();
                resume();
                firstTime = false;
            }
        }
        else{
            canvas.drawText(access, 0, height/8, this.redPaint);
        }
        DrawPCM(canvas);
        invalidate();

    }

    private void DrawPCM(Canvas canvas) {
        int cnt = samplesSize;
        int cnt_1 = cnt-1;
        // Nothing is drawn until the reader thread has allocated samples; after the first non-null
        // sighting this check is skipped.
        if (!samplesChecked) {
            if (samples == null) return;
            samplesChecked = true;
        }

        float k = height*1.0f/80000.0f;
        float inspectedZone = (1-pinch)/2f;

        // With cnt_1 = 1023 and pinch 0.5, twoPinched is (int)255.75 = 255 and twoPinched1 is 768,
        // so the fade-in covers indices below 255 and the fade-out those above 768.
        int twoPinched = (int)(cnt_1*inspectedZone);
        int twoPinched1 = cnt_1-twoPinched;

        float widthOfOne = width*1.0f/cnt_1;
        float maxAmp = samples[cnt-1];
        // Quiet input is boosted by the square root of 40000 over the peak, e.g. peak 10000 gives
        // ×2; above 16000, or with no positive peak, no boost.
        float k2 = (float)Math.sqrt(40000.0f/maxAmp);
        if (maxAmp > 16000.0f || maxAmp <= 0) k2=1.0f;
        // Example: a peak of 10000 at height 800 gives k = 0.01 and k2 = 2 × 0.01 = 0.02, so that
        // peak sample sits 200 px from its baseline.
        k2 *= k;

        float[] streamView = new float[samplesSize*4];

        for (int i=1; i<cnt_1; i++){

            float x0 = widthOfOne*(i-1);
            float x1 = widthOfOne*(i);

            // fade the wave out towards both edges
            float leftParam = 1;
            if (i < twoPinched) {
                // Inside the fade zones the weight is i/255 on the left and (1023-i)/255 on the
                // right, e.g. 0.2 at i=51 and about 0.09 at i=1000.
                leftParam = 1 - (twoPinched - i)*1.0f/twoPinched;
            }
            else if (i > twoPinched1){
                leftParam = (twoPinched - i + twoPinched1)*1.0f/twoPinched;
            }
            float y0 = samples[i-1]*k2*leftParam;
            // Both ends of a segment share the baseline at 40% of the height; positive samples
            // move down the screen because canvas y grows downward.
            float y1 = samples[i]*k2*leftParam+0.4f*height;

            int pos = i*4;
            streamView[pos] = x0;

            streamView[pos+1] = y0 + 0.4f*height;
            streamView[pos+2] = x1;
            streamView[pos+3] = y1;
        }

        canvas.drawLines(streamView, greenPaint);

        // The red trace reuses streamView and the same scale, fade and peak, but draws the
        // reversed copy around 60% of the height.
        for (int i=1; i<cnt_1; i++){

            float x0 = widthOfOne*(i-1);
            float x1 = widthOfOne*(i);

            float leftParam = 1;
            if (i < twoPinched) {
                leftParam = 1 - (twoPinched - i)*1.0f/twoPinched;
            }
            else if (i > twoPinched1){
                leftParam = (twoPinched - i + twoPinched1)*1.0f/twoPinched;
            }
            float y0 = samples2[i-1]*k2*leftParam;
            float y1 = samples2[i]*k2*leftParam+0.6f*height;

            int pos = i*4;
            streamView[pos] = x0;

            streamView[pos+1] = y0 + 0.6f*height;
            streamView[pos+2] = x1;
            streamView[pos+3] = y1;
        }

        canvas.drawLines(streamView, redPaint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return super.onTouchEvent(event);
    }

    private void StopRecording() {
        Log.e("MMG", "Running: "+running);
        if (running) {
            record.stop();
            track.stop();
        }
        else {
            record.startRecording();
            track.play();
        }
        running = !running;
    }

    /**
     * Resumes recording if the recorder was initialized
     */
    public void resume(){
        if (init)
        {
            Log.e("MMG", "Resumed");
            running = true;
            if (record.getState() == AudioRecord.STATE_INITIALIZED) {
                record.startRecording();
            }
        }
    }


    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        thread.interrupt();
    }

    /**
     * Pauses recording if the recorder was initialized
     */
    public void pause(){
        if (init)
        {
            Log.e("MMG", "Paused");
            running = false;
            // Only the recorder is stopped; the reader thread is not interrupted and its loop
            // keeps running.
            if (record.getState() == AudioRecord.STATE_INITIALIZED) {
                record.stop();
            }
        }
    }
}
