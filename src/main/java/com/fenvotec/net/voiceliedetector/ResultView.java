/*
 * Draws the result screen: two backdrop bitmaps at a quarter and three quarters of the width, the
 * false mark on the left or the true mark on the right according to Director.result, and a
 * progress text while Director.status is SCANNING or ANALYSING. updateView reposts itself on
 * viewHandler every 2 ms, reading Director's static status, angle and alfa to set the text and its
 * alpha, play a click sound late in the scan, and invalidate the view. Attaching creates a
 * MediaPlayer and starts that loop; detaching stops it and releases the player.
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

public class ResultView extends View {

    private static final String TAG = "MMG";
    /**
     * Highest text alpha, out of 255; the fades in updateView are scaled against this value.
     */
    private static int TEXT_ALFA = 100;
    private int progress;
    MediaPlayer mPlayer;
    ScreenParams screenParams;
    private String text = "_";
    private float yPosition;
    private long startTime = 0;
    private Long prevTime = System.currentTimeMillis();
    Paint textPaint;
    private float textX;
    private float textY;

    private boolean touched = true;
    private boolean isMoving = true;

    Bitmap backb;
    Bitmap trueb;
    Bitmap falseb;

    private int delayTime = 2;
    private boolean playSound;

    public ResultView(Context context) {
        super(context);
    }

    public ResultView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Runs on every nonzero size change; bitmaps are decoded and scaled to 80% of the height.
     */
    private void Constructor(Context context){
        screenParams = new ScreenParams(context);
        screenParams.x = getWidth();
        screenParams.y = getHeight();
        if (mPlayer == null) mPlayer = new MediaPlayer();

        backb = BitmapFactory.decodeResource(getResources(), R.drawable.backb2);
        trueb = BitmapFactory.decodeResource(getResources(), R.drawable.trueb);
        falseb = BitmapFactory.decodeResource(getResources(), R.drawable.falseb);
        // Bitmaps become squares 80% of the view height, e.g. 400 px at a height of 500.
        float fsz = 0.8f*getHeight();
        backb = Bitmap.createScaledBitmap(backb, (int)fsz, (int)fsz, false);
        trueb = Bitmap.createScaledBitmap(trueb, (int)fsz, (int)fsz, false);
        falseb = Bitmap.createScaledBitmap(falseb, (int)fsz, (int)fsz, false);
        textPaint = new Paint();
        textPaint.setTextSize(0.15f*getHeight());
        textPaint.setAntiAlias(true);
        textPaint.setColor(0xFF55FF55);
        textPaint.setAlpha(TEXT_ALFA);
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
            // Also rescales image 0 of the shared Ress list to the full view size; Ress skips this
            // when that list is empty.
            Ress.resizeImage(0, w, h);
        }

    }

    @Override
    public void onDraw(Canvas canvas) {
        canvas.drawColor(0xFF000000);

        // Integer arithmetic centres each panel in its half: a width of 1080 and a 400 px panel
        // give x = 270-200 = 70 on the left and 810-200 = 610 on the right.
        canvas.drawBitmap(backb, getWidth()/4-backb.getWidth()/2, getHeight()/2-backb.getHeight()/2, null);
        canvas.drawBitmap(backb, getWidth()/4*3-backb.getWidth()/2, getHeight()/2-backb.getHeight()/2, null);
        // FALSE marks the left panel, TRUE the right one; 0 shows neither.
        if (Director.result == 0){;}
        else if (Director.result == Director.FALSE){
            canvas.drawBitmap(falseb, getWidth()/4-falseb.getWidth()/2, getHeight()/2-falseb.getHeight()/2, null);

        }
        else if (Director.result == Director.TRUE){
            canvas.drawBitmap(trueb, getWidth()/4*3-trueb.getWidth()/2, getHeight()/2-trueb.getHeight()/2, null);
        }

        if (Director.status == Director.SCANNING || Director.status == Director.ANALYSING) canvas.drawText(text, textX, textY, textPaint);
    }

    private void calcTextParams(String text){
        textX = (getWidth() - textPaint.measureText(text, 0, text.length()))/2.0f;
        // ascent is negative, so subtracting both metrics centres the glyph box vertically in the
        // view.
        textY = (getHeight() - textPaint.descent() - textPaint.ascent())/2.0f;
    }

    public Runnable updateView = new Runnable(){
        @Override
        public void run() {
            touched = FingerView.touched;
            if (Director.status == Director.SCANNING) {
                // playSound is false only until the first scanning tick, which lands in the else
                // branch; from then on, while the angle is above 240, a new click player is
                // created and started each time the previous one has stopped playing.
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
                // Text alpha follows the angle for its first 100 degrees, e.g. 50 gives alpha 50;
                // the label is the share of a full turn, so 300 degrees reads 83%.
                if (Director.angle<TEXT_ALFA) textPaint.setAlpha((int)Director.angle);
                text = Math.round((Director.angle/360f)*100)+"%";
                calcTextParams(text);
            }
            else if (Director.status == Director.ANALYSING){
                // While analysing, the text fades as alfa grows: 0.3 gives alpha 70 and 1 gives 0.
                textPaint.setAlpha((int)(TEXT_ALFA - TEXT_ALFA*Director.alfa));
            }
            GraphLogic();

            invalidate();
            viewHandler.postDelayed(this, delayTime);
        }
    };
    /**
     * Created with no Looper argument, so it posts to the looper of the thread that constructs the
     * view.
     */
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
