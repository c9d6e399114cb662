/*
 * Each nonzero size change runs Constructor, which decodes and scales the bitmaps, lays out a
 * display area from the width of mini_d1, sizes the true and false labels to fit it, and clears
 * notInit. Until then, onDraw and the text layout methods return early and the update loop does
 * not invalidate. updateView runs every 2 ms on viewHandler, turning Director's static status,
 * angle and alfa into the scanning text, its alpha, the label position and a click sound above 240
 * degrees. onDraw stacks black, the WAITING colour, miniD1, the result panel at 81% of the width,
 * the texts, and miniD2 last.
 */
package com.fenvotec.net.voiceliedetector;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.media.MediaPlayer;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.View;

/**
 * Variant of ResultView with a display panel on the left showing the scan percentage, then the
 * true or false label once status is WAITING.
 */
public class ResultView2 extends View {

    private static final String TAG = "MMG";
    private static int TEXT_ALFA = 100;
    private int progress;
    MediaPlayer mPlayer;
    ScreenParams screenParams;
    private String text = "_";
    private float yPosition;
    private float textX = 0;
    private float textY = 0;
    private float displayX0 = 0;
    private float displayX1 = 0;
    private float tfX = 0;
    private float tfY = 0;
    private boolean notInit = true;
    /**
     * The longer label may fill at most 60% of the display width.
     */
    private float textSizeD = 0.6f;
    private long startTime = 0;
    private Long prevTime = System.currentTimeMillis();
    Paint textPaint;
    Paint textPaint2;
    Paint textPaint3;

    private boolean touched = true;
    private boolean isMoving = true;

    Bitmap backb;
    Bitmap miniD1;
    Bitmap miniD2;

    Bitmap trueb;
    Bitmap falseb;

    private int delayTime = 2;
    private boolean playSound;

    public ResultView2(Context context) {
        super(context);
    }

    public ResultView2(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    private void Constructor(Context context){
        screenParams = new ScreenParams(context);
        screenParams.x = getWidth();
        screenParams.y = getHeight();
        if (mPlayer == null) mPlayer = new MediaPlayer();

        backb = BitmapFactory.decodeResource(getResources(), R.drawable.backb2);
        trueb = BitmapFactory.decodeResource(getResources(), R.drawable.trueb);
        falseb = BitmapFactory.decodeResource(getResources(), R.drawable.falseb);

        miniD1 = BitmapFactory.decodeResource(getResources(), R.drawable.mini_d1);
        miniD2 = BitmapFactory.decodeResource(getResources(), R.drawable.mini_d2);

        float fsz = 0.8f*getHeight();
        backb = Bitmap.createScaledBitmap(backb, (int)fsz, (int)fsz, false);
        trueb = Bitmap.createScaledBitmap(trueb, (int)fsz, (int)fsz, false);
        falseb = Bitmap.createScaledBitmap(falseb, (int)fsz, (int)fsz, false);

        // Display bitmaps are twice as wide as they are tall, e.g. 800 × 400 when fsz is 400.
        miniD1 = Bitmap.createScaledBitmap(miniD1, (int)fsz*2, (int)fsz, false);
        miniD2 = Bitmap.createScaledBitmap(miniD2, (int)fsz*2, (int)fsz, false);

        // Integer division centres the display at a third of the width: a width of 1200 and an 800
        // px display give displayX0 = 400-400 = 0 and displayX1 = 800.
        displayX0 = getWidth()/3-miniD1.getWidth()/2;
        displayX1 = displayX0+miniD1.getWidth();
        textPaint = new Paint();
        textPaint.setTextSize(0.2f*getHeight());
        textPaint.setAntiAlias(true);
        textPaint.setColor(0xFF55FF55);
        textPaint.setAlpha(TEXT_ALFA);
        textPaint2 = new Paint();
        textPaint2.setTextSize(0.4f*getHeight());
        textPaint2.setAntiAlias(true);
        textPaint2.setColor(0xFF55FF55);
        textPaint2.setFakeBoldText(true);
        // Must run after displayX0 and displayX1 are set, since the fitted size depends on the
        // distance between them.
        setTextSize(textPaint2, getResources().getString(R.string.trueT));

        textPaint3 = new Paint();
        // The red label copies the fitted size, so both results appear at the same size.
        textPaint3.setTextSize(textPaint2.getTextSize());
        textPaint3.setAntiAlias(true);
        textPaint3.setColor(0xFFFF5555);
        textPaint3.setFakeBoldText(true);


        notInit = false;
    }

    // fits both result labels into the display area
    private void setTextSize(Paint p, String text){
        // Size scales linearly with width: starting at 200, with an 800 px display and a label
        // measuring 1000 px, size = 200 × 800 / 1000 × 0.6 = 96; the smaller of the two sizes is
        // kept so the longer label fits.
        float size = p.getTextSize()*(displayX1-displayX0)/p.measureText(getResources().getString(R.string.trueT), 0, getResources().getString(R.string.trueT).length())*textSizeD;
        float size2 = p.getTextSize()*(displayX1-displayX0)/p.measureText(getResources().getString(R.string.falseT), 0, getResources().getString(R.string.falseT).length())*textSizeD;
        if (size < size2) p.setTextSize(size);
        else p.setTextSize(size2);
    }

    private void GraphLogic() {
        yPosition = screenParams.y/2;

        if (startTime >= 0) System.currentTimeMillis();
        startTime = System.currentTimeMillis();
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh){
        if (w>0 && h>0) {
            Constructor(getContext());
            Ress.resizeImage(0, w, h);
        }

    }

    @Override
    public void onDraw(Canvas canvas) {
        if (notInit) return;
        canvas.drawColor(0xFF000000);
        if (Director.status == Director.WAITING) canvas.drawColor(Director.color);
        // miniD1 and backb are both fsz tall, so sharing backb's top edge keeps the display and
        // the panel vertically aligned.
        canvas.drawBitmap(miniD1, displayX0, getHeight()/2-backb.getHeight()/2, null);
        canvas.drawBitmap(backb, getWidth()*0.81f-backb.getWidth()/2, getHeight()/2-backb.getHeight()/2, null);
        if (Director.result == 0){;}
        else if (Director.result == Director.FALSE){
            // falseb is placed using trueb's size, which is the same fsz square.
            canvas.drawBitmap(falseb, getWidth()*0.81f-trueb.getWidth()/2, getHeight()/2-trueb.getHeight()/2, null);
        }
        else if (Director.result == Director.TRUE){
            canvas.drawBitmap(trueb, getWidth()*0.81f-trueb.getWidth()/2, getHeight()/2-trueb.getHeight()/2, null);
        }

        if (Director.status == Director.SCANNING || Director.status == Director.ANALYSING) canvas.drawText(text, textX, textY, textPaint);
        // Label positions come from tfX and tfY, which updateView recomputes on each tick while
        // WAITING.
        if (Director.status == Director.WAITING && Director.result == Director.TRUE) canvas.drawText(getResources().getString(R.string.trueT), tfX, tfY, textPaint2);
        if (Director.status == Director.WAITING && Director.result == Director.FALSE) canvas.drawText(getResources().getString(R.string.falseT), tfX, tfY, textPaint3);

        // Drawn last, so miniD2 lies over miniD1 and any text inside the display area.
        canvas.drawBitmap(miniD2, displayX0, getHeight()/2-backb.getHeight()/2, null);
    }

    private void calcTextParams(String text){
        if (notInit) return;
        // Centred between the display edges rather than across the whole view.
        textX = (displayX0+displayX1-textPaint.measureText(text, 0, text.length()))/2.0f;
        textY = (getHeight() - textPaint.descent() - textPaint.ascent())/2.0f;
    }

    private void calcTextParamsTF(String text){
        if (notInit) return;
        tfX = (displayX0+displayX1-textPaint2.measureText(text, 0, text.length()))/2.0f;
        tfY = (getHeight() - textPaint2.descent() - textPaint2.ascent())/2.0f;
    }

    public Runnable updateView = new Runnable(){
        @Override
        public void run() {
            touched = FingerView.touched;
            if (Director.status == Director.SCANNING) {
                // As in ResultView, playSound turns true on the first scanning tick; above 240
                // degrees, a new click player replaces each one that has stopped playing.
                if (Director.angle > 240f &&  playSound){
                    if (!mPlayer.isPlaying()){
                        mPlayer.stop();
                        mPlayer.release();
                        mPlayer = MediaPlayer.create(getContext(),R.raw.klik);
                        mPlayer.start();
                    }
                } else {
                    playSound = true;
                }
                if (Director.angle<TEXT_ALFA) textPaint.setAlpha((int)Director.angle);
                // For example, an angle of 180 gives Scanning 50%.
                text = "Scanning "+Math.round((Director.angle/360f)*100)+"%";
                calcTextParams(text);
            }
            else if (Director.status == Director.ANALYSING){
                textPaint.setAlpha((int)(TEXT_ALFA - TEXT_ALFA*Director.alfa));
            }
            if (Director.status == Director.WAITING) {
                // Any result other than FALSE is laid out using the true label's width.
                if (Director.result == Director.FALSE) calcTextParamsTF(getResources().getString(R.string.falseT));
                else calcTextParamsTF(getResources().getString(R.string.trueT));
            }
            // Before Constructor has run, the loop keeps rescheduling itself but does not request
            // a redraw.
            if (!notInit) {
                GraphLogic();

                invalidate();
            }
            viewHandler.postDelayed(this, delayTime);
        }
    };
    Handler viewHandler = new Handler();
    public void resume(){
        viewHandler.post(updateView);
    }

    public void pause(){
        viewHandler.removeCallbacks(updateView);
    }

    @Override
    protected void onDetachedFromWindow(){
            super.onDetachedFromWindow();
        pause();
        mPlayer.release();
    }

    @Override
    protected void onAttachedToWindow(){
        super.onAttachedToWindow();
        mPlayer = new MediaPlayer();
        resume();
    }
}
