/*
 * Draws a layered round button with a fingerprint and a rotating stroke ring, and turns touch
 * gestures into a reading through the static Director state. Setup waits for onSizeChanged,
 * because sprite sizes and the scanner box come from the real view size; it then starts a handler
 * loop. On each tick, updateView animates the fingerprint alpha, calls Director.Update, vibrates
 * while scanning and extends the progress arc while the button is held. onTouchEvent starts a scan
 * on a down over buttonPoint, sorts the drag into mostly vertical or mostly horizontal in the
 * static trueOrFalse, and rewinds Director if the finger lifts mid-scan. post starts the loop only
 * after setup has run, and attach and detach start and stop it.
 */
package com.fenvotec.net.voiceliedetector;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.BlurMaskFilter;
import android.graphics.Canvas;
import android.graphics.CornerPathEffect;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.os.Handler;
import android.os.Vibrator;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;

public class FingerView extends View {

    /**
     * Set at the end of constructor(); post() refuses to start the loop until then, so attaching
     * before the first layout starts nothing.
     */
    private boolean inited = false;
    /**
     * Guards against posting updateView twice, which would run two ticks per interval.
     */
    private boolean posted = false;

    /**
     * Replaced in onSizeChanged by the view's own width and height, so centerX and centerY end up
     * at the view's center.
     */
    ScreenParams screenParams = new ScreenParams(getContext());
    private int centerX, centerY, densityScaled;
    Vibrator vibrator = (Vibrator) getContext().getSystemService(Context.VIBRATOR_SERVICE);
    Bitmap fingerPrint = Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_4444);

    /**
     * Static, so it is shared by every instance; it is true from a down on the button until up or
     * cancel.
     */
    public static boolean touched = false;

    Bitmap circle_1, circle_2, circle_3, stroke, finger;

    Paint paint = new Paint();
    Paint fadePaint;
    Paint paintGradient = new Paint();
    private Paint paintPath;
    private static int FADE_ALFA_MAX = 200;
    private Paint paintStatusCircle;
    /**
     * Base alpha of the status ring, out of 255; ANALYSING scales it down toward zero.
     */
    private final int STATUS_ALFA = 25;


    /**
     * Fraction of the view width used as the outline stroke width; twice this is the corner
     * radius.
     */
    private float strokeWidth = 0.05f;
    /**
     * Multiplies densityDpi to get the sprite side, e.g. 480 dpi gives 576 px before the height
     * check.
     */
    private float scaleDensity = 1.2f;

    private float x, y;

    private Path path;

    private float offsetX, offsetY;
    private float moveRange;
    private RectF rectBackground, rectScanner;
    Paint scannerPaint = new Paint();

    private float bottom;

    private float scannerHeight = 0.4f;
    private float relativeWidthBoxSize = 0.6f;

    private boolean isInit = false;


    private double alfa = 0D;

    private float scannerSpeed = 10;

    Matrix matrix;
    private ButtonPoint buttonPoint;

    private float prevAngle = 0;
    private int delayTime = 2;

    private final int VIBRO_TIMEOUT = 100;
    private int vibratorTime;

    public FingerView(Context context) {
        super(context);
    }

    public FingerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Needs a non-zero view size because it reads getWidth and getHeight; each call decodes and
     * rescales every bitmap again.
     */
    private void constructor(Context context) {

        DisplayMetrics dm = getResources().getDisplayMetrics();
        densityScaled = (int) (dm.densityDpi * scaleDensity);
        // A drag must total densityDpi pixels, about one inch, before a verdict is made.
        moveSumThres = dm.densityDpi;

        // Shrinks the sprite so 1.2 times its side fits the height: height 600 and side 576 give
        // 576 * (600 / 576) / 1.2 = 500, and the compound assignment stores it back as an int.
        if (getHeight() <= 1.2f * densityScaled) {
            densityScaled *= (((float) getHeight() / densityScaled) / 1.2f);
        }
        setSprites();

        fadePaint = new Paint();
        fadePaint.setAlpha(FADE_ALFA_MAX);

        paintStatusCircle = new Paint();
        paintStatusCircle.setAlpha(STATUS_ALFA);

        path = new Path();
        // drawPath appends to path, so it has to run after the Path is created.
        drawPath();
        paintPath = new Paint();
        paintPath.setStrokeWidth(getWidth() * strokeWidth);
        paintPath.setStrokeJoin(Paint.Join.ROUND);
        paintPath.setStrokeCap(Paint.Cap.ROUND);
        paintPath.setStyle(Paint.Style.STROKE);
        CornerPathEffect effect = new CornerPathEffect(getWidth() * strokeWidth * 2);
        paintPath.setPathEffect(effect);

        scannerPaint = new Paint();
        scannerPaint.setColor(0x9900aa00);
        scannerPaint.setColor(0x5500ff00);//85
        // Blurs the scanner fill edges by a 10 px radius.
        scannerPaint.setMaskFilter(new BlurMaskFilter(10, BlurMaskFilter.Blur.NORMAL));
        paint.setAlpha(50);

        centerX = screenParams.x / 2;
        centerY = screenParams.y / 2;


        // The hit area's size scales with the sprite side, so it follows the density shrink above.
        buttonPoint = new ButtonPoint(centerX, centerY, densityScaled * 0.4f);
        matrix = new Matrix();
        matrix.setScale(1, 1);
        // onDraw rebuilds this matrix every frame, so this translate only matters until the first
        // draw.
        matrix.setTranslate(centerX - stroke.getWidth() / 2, centerY - stroke.getHeight() / 2);

        Log.e("MMg", "Size: " + fingerPrint.getWidth());
        Log.e("MMg", "Height: " + screenParams.y);




        inited = true;
    }


    /**
     * Every sprite is scaled to a densityScaled square, with the fingerprint at half that side, so
     * this must run after densityScaled has its final value.
     */
    private void setSprites() {

        Bitmap gc = BitmapFactory.decodeResource(getResources(), R.drawable.circle_1);
        circle_1 = Bitmap.createScaledBitmap(gc, densityScaled, densityScaled, false);

        gc = BitmapFactory.decodeResource(getResources(), R.drawable.circle_2);
        circle_2 = Bitmap.createScaledBitmap(gc, densityScaled, densityScaled, false);

        gc = BitmapFactory.decodeResource(getResources(), R.drawable.circle_3);
        circle_3 = Bitmap.createScaledBitmap(gc, densityScaled, densityScaled, false);

        gc = BitmapFactory.decodeResource(getResources(), R.drawable.stroke_circle);
        stroke = Bitmap.createScaledBitmap(gc, densityScaled, densityScaled, false);

        gc = BitmapFactory.decodeResource(getResources(), R.drawable.fingerprint);
        fingerPrint = Bitmap.createScaledBitmap(gc, (int) (densityScaled * 0.5f), (int) (densityScaled * 0.5f), false);

        // Rebuilt from the freshly scaled circle_2 each time, which discards any progress arc
        // drawn so far.
        circlePaintEffect = new CirclePaintEffect(circle_2);

    }

    private Bitmap getBitmap(String id) {
        return circle_1;
    }

    /**
     * Fits a square of 0.6 times the shorter side at the view's center: 1080x1920 gives side 648,
     * left 216, top 636, bottom 1284 and moveRange 648 - 129.6 = 518.4.
     */
    private void drawPath() {

        float boxSizeTmp;

        if (getHeight() < getWidth()) {
            boxSizeTmp = getHeight() * relativeWidthBoxSize;
        } else {
            boxSizeTmp = getWidth() * relativeWidthBoxSize;
        }
        final float boxSize = boxSizeTmp;

        scannerSpeed = boxSize * 0.5f;

        int left = (int) (getWidth() / 2 - boxSize / 2);
        int top = (int) (getHeight() / 2 - boxSize / 2);
        offsetY = top;
        offsetX = left;
        bottom = top + boxSize;

        // Distance the scanner rectangle may travel down from the top of the box.
        moveRange = bottom - top - boxSize * scannerHeight / 2;


        // Each call adds another closed square to the current path.
        path.moveTo(left + 0, top + 0);
        path.lineTo(left + boxSize, top + 0);
        path.lineTo(left + boxSize, bottom);
        path.lineTo(left + 0, bottom);
        path.close();

        rectBackground = new RectF();
        rectBackground.set(left, top, left + boxSize, bottom);

        rectScanner = new RectF();
        rectScanner.set(left, top, left + boxSize, bottom * scannerHeight);

    }


    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {

        // Skips layout passes with zero size, when the bitmaps could not be scaled.
        if (w > 0 & h > 0) {

            screenParams = new ScreenParams();
            screenParams.x = w;
            screenParams.y = h;


            constructor(getContext());
            // Runs after constructor() so inited is already true; if the loop is already posted
            // this does nothing.
            post();

            isInit = true;
        }
    }


    CirclePaintEffect circlePaintEffect;
    private float angle2;

    @Override
    protected void onDraw(Canvas canvas) {
        // Nothing is drawn until the first real size is known, because the bitmaps and Paints are
        // still unset.
        if (!this.isInit) return;
        // Fill the color to black

        canvas.drawColor(0xff000000);

        // Tints the whole black background while Director is WAITING.
        if (Director.status == Director.WAITING) {
            canvas.drawColor(Director.color);
        }

        canvas.drawBitmap(circle_3, centerX - circle_3.getWidth() / 2, centerY - circle_3.getHeight() / 2, null);
        canvas.drawBitmap(circle_2, centerX - circle_2.getWidth() / 2, centerY - circle_2.getHeight() / 2, null);

        // The status bitmap is drawn at circle_2's offset through the translucent status Paint, so
        // the arc shows faintly over the rings.
        canvas.drawBitmap(circlePaintEffect.getStatusBitmap(), centerX - circle_2.getWidth() / 2, centerY - circle_2.getHeight() / 2, paintStatusCircle);
        // circle_1 and circle_2 are both densityScaled squares, so circle_2's width gives the same
        // x offset.
        canvas.drawBitmap(circle_1, centerX - circle_2.getWidth() / 2, centerY - circle_1.getHeight() / 2, null);
        canvas.drawBitmap(fingerPrint, centerX - fingerPrint.getWidth() / 2, centerY - fingerPrint.getHeight() / 2, fadePaint);

        // setScale resets the whole matrix, clearing last frame's translate and rotate; the bitmap
        // is then centered and turned by Director.angle degrees about the view center.
        matrix.setScale(1, 1);
        matrix.postTranslate(centerX - stroke.getWidth() / 2, centerY - stroke.getHeight() / 2);
        matrix.postRotate(Director.angle, centerX, centerY);
        canvas.drawBitmap(stroke, matrix, null);

    }

    private float lerpNumber;
    private float lerpNumber2;
    private float angle;
    private float position;
    private long startTime, startTime2;

    /**
     * Advances angle2 by 0.25 degrees per elapsed ms, but only when the previous call was under
     * 100 ms ago, so a stall does not jump the phase. (sin + 1) * 75 gives 0 to 150, e.g. 90
     * degrees gives 150, which stays below 200 so the modulo leaves it unchanged.
     */
    private void animationEffects() {
        if (System.currentTimeMillis() - startTime < 100) {
            angle2 += (System.currentTimeMillis() - startTime) * 0.25f;
            alfa = ((float) Math.sin(Math.toRadians(angle2 % 360)) + 1) * 75;
        }

        fadePaint.setAlpha((int) (alfa % FADE_ALFA_MAX));
        // startTime is shared with secondSin, so each of them measures time since whichever ran
        // last.
        startTime = System.currentTimeMillis();
    }

    private void moveRect() {
        // secondSin returns 0 to 1, so the scanner moves from the top of the box down to
        // moveRange.
        position = secondSin() * moveRange;
        rectScanner.offsetTo(offsetX, offsetY + position);
    }

    /**
     * Same pattern as animationEffects at 0.15 degrees per ms, mapping the sine into 0 to 1.
     */
    private float secondSin() {
        if (System.currentTimeMillis() - startTime < 100) {
            angle += (System.currentTimeMillis() - startTime) * 0.15f;
            lerpNumber = ((float) Math.sin(Math.toRadians(angle % 360)) + 1) / 2;
        }
        startTime = System.currentTimeMillis();
        return lerpNumber;
    }


    private float x0, y0;
    private float moveSumX = 0;
    private float moveSumY = 0;
    /**
     * Placeholder until constructor() sets it to densityDpi.
     */
    private float moveSumThres = 1;
    /**
     * Static; -1 means no verdict yet and is restored by each down on the button.
     */
    public static int trueOrFalse = -1;

    /**
     * A down on the button starts a reading. During movement, absolute deltas are summed, and once
     * their total reaches moveSumThres, trueOrFalse becomes TRUE if the movement was mostly
     * vertical and FALSE otherwise. On up or cancel, the sums are cleared.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        x = event.getX();
        y = event.getY();

        switch (event.getAction() & MotionEvent.ACTION_MASK) {
            case MotionEvent.ACTION_DOWN:
                // Downs outside the button still record x0 and y0, so later moves still add to the
                // sums.
                if (ButtonPoint.isOverlapping(x, y, buttonPoint)) {

                    trueOrFalse = -1;
                    touched = true;
                    Log.e("MMG", "Pressed");
                    circlePaintEffect.cleanBitmap();
                    Director.rewind();
                    Director.status = Director.SCANNING;
                }

                x0 = x;
                y0 = y;
                invalidate();
                break;

            case MotionEvent.ACTION_MOVE: {
                // Absolute step sizes are summed, so back-and-forth motion counts as path length
                // rather than net displacement; e.g. threshold 480, 300 up and 200 sideways gives
                // 500, Y larger, so TRUE.
                moveSumX += Math.abs((x0 - x));
                moveSumY += Math.abs((y0 - y));
                // Once past the threshold every further move re-judges, so the verdict can change
                // until the finger lifts.
                if ((moveSumX + moveSumY) >= moveSumThres) {
                    if (moveSumY > moveSumX)
                        trueOrFalse = Director.TRUE;
                    else trueOrFalse = Director.FALSE;
                }


                x0 = x;
                y0 = y;
                break;
            }


            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP: {
                Log.e("MMG", "moveSumX: " + moveSumX);
                Log.e("MMG", "moveSumY: " + moveSumY);
                Log.e("MMG", "trueOrFalse: " + trueOrFalse);

                // The sums are cleared only here and not on down, so this is what makes each
                // gesture start from zero.
                moveSumX = 0;
                moveSumY = 0;

                touched = false;

                // Letting go while still SCANNING cancels the reading and clears the progress
                // ring.
                if (Director.status == Director.SCANNING) {
                    Director.rewind();
                    circlePaintEffect.cleanBitmap();
                    paintStatusCircle.setAlpha(STATUS_ALFA);
                }

                invalidate();
            }
            break;

        }
        return true;
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        pause();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        resume();
    }

    public void resume() {
        post();
    }

    public void pause() {
        unPost();
    }


    /**
     * Bound to the looper of the thread that builds the view, so each tick runs on that thread.
     */
    Handler viewHandler = new Handler();
    private long prevTime;

    /**
     * Per-tick update: animates, advances Director, buzzes every 100 ms while SCANNING, and
     * draws the progress arc while the button is held. It then reposts itself.
     */
    public Runnable updateView = new Runnable() {
        @Override
        public void run() {

            animationEffects();
            invalidate();

            Director.Update();

            if (Director.status == Director.SCANNING) {
                // Counts down by the time since the last tick; prevTime starts at 0, so the first
                // scanning tick buzzes at once, then every 100 ms with a 20 ms pulse.
                vibratorTime -= System.currentTimeMillis() - prevTime;
                if (vibratorTime < 0) {
                    vibrator.vibrate(20);
                    vibratorTime = VIBRO_TIMEOUT;
                }
            }

            if (touched) {

                // While held, the fingerprint stays at full alpha, and angle2 = 180 makes the fade
                // resume from 75 and fall once released.
                fadePaint.setAlpha(FADE_ALFA_MAX);
                angle2 = 180;

                // When Director.angle goes back below the last value, the arc starts again from 0.
                if (prevAngle >= Director.angle) {
                    prevAngle = 0;
                }

                // Only the new slice from the last angle to the current one is drawn onto the
                // status bitmap.
                circlePaintEffect.DrawRangeAngle(prevAngle, Director.angle, 0);
                prevAngle = Director.angle;
                invalidate(); //Already have invalidate
            }

            // While ANALYSING, the ring fades as Director.alfa rises. When status leaves it,
            // alpha is restored and the ring is cleared once.
            if (Director.status == Director.ANALYSING) {


                alfaFilled = true;
                // Director.alfa of 0, 0.5 and 1 gives alpha 25, 12 and 0.
                paintStatusCircle.setAlpha((int) (STATUS_ALFA - (Director.alfa * STATUS_ALFA)));
            } else if (alfaFilled) {
                alfaFilled = false;
                paintStatusCircle.setAlpha(STATUS_ALFA);
                circlePaintEffect.cleanBitmap();
            }
            // Reposts with a 2 ms delay, so the real rate is set by how busy the handler's thread
            // is.
            viewHandler.postDelayed(updateView, delayTime);

            // Taken after reposting, so the next tick's vibration countdown measures the delay
            // plus the work.
            prevTime = System.currentTimeMillis();

        }
    };


    public void post() {
        if (inited && !posted) {
            posted = true;
            viewHandler.post(updateView);
        }
    }

    /**
     * Drops any pending tick and clears posted so a later resume can start the loop again.
     */
    public void unPost() {
        viewHandler.removeCallbacks(updateView);
        posted = false;
    }

    /**
     * Remembers that ANALYSING was seen on an earlier tick, so the reset after it runs only once.
     */
    private boolean alfaFilled;

}
