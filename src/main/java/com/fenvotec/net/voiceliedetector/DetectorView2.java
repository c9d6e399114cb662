/*
 * Scrolling graph view driven by a Handler loop: updateView copies FingerView.touched, runs
 * GraphLogic, invalidates and posts itself again every delayTime ms, started on attach and stopped
 * on detach. All sizing waits for onSizeChanged, which builds the paint, path, pen bitmap and grid
 * from the view's own width and height and resets the points. GraphLogic moves the fractional
 * scroll offset offsetX on with elapsed time, appends points through AddNewPoint and rebuilds the
 * path from the newest points. onDraw then draws the grid shifted by the same fraction, the path,
 * and the pen image at the graph's head.
 */
package com.fenvotec.net.voiceliedetector;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.CornerPathEffect;
import android.graphics.Paint;
import android.graphics.Paint.Cap;
import android.graphics.Paint.Join;
import android.graphics.Paint.Style;
import android.graphics.Path;
import android.graphics.PointF;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

public class DetectorView2 extends View {
	private static final String TAG = "MMG";

	private float graphHeightPercentage = 0.45f;
	private float graphWidth;
	private int graphPointsNumber = 25;
	private float graphSpeed = 3f;
	private float strokeWidth = 0.4f;
	/**
	 * x of each point is its index in the list, counted in grid cells; it becomes pixels only when
	 * multiplied by graphWidth.
	 */
	private List<PointF> graphPoints = new ArrayList<PointF>();
	ScreenParams screenParams;
	
	/**
	 * Integer division: with 25 points this is 6 cells kept empty to the right of the head.
	 */
	private int offsetXGraph = graphPointsNumber / 4;
	
	/**
	 * Flipped after every AddNewPoint, so successive random points go alternately below and above
	 * the middle.
	 */
	private int sign = 1;

	Paint paintLine;
	Path pathLine;
	Bitmap background;
	
	Bitmap pen;
	private float yPosition;
	private float offsetX;
	private long startTime = 0; 

	private Long prevTime = System.currentTimeMillis();
	private boolean touched = true;
	private boolean isMoving = true;
	
	private int delayTime = 2;
	
	Handler viewHandler = new Handler();
	public Runnable updateView = new Runnable() {
	  
	  @Override
	  public void run() {
		  // Overwrites any value set by onTouchEvent on every tick, so FingerView decides whether
		  // the graph moves.
		  touched = FingerView.touched;
		  if (isMoving) {
			  GraphLogic();
			  invalidate();
		  }
		  // Posted again even while not moving, so the loop keeps polling until pause removes it.
		  viewHandler.postDelayed(updateView, delayTime);
	  }

	};

	public DetectorView2(Context context) {
		super(context);
	}

	public DetectorView2(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
	
	private void Constructor (Context context) {
		screenParams = new ScreenParams(context);
		
		// Replaces the screen size with the view's size, so every later measure scales to the
		// view.
		screenParams.x = getWidth();
		screenParams.y = getHeight();
		

		// The paint may already exist from setGraphColor, which keeps the colour chosen before
		// sizing.
		if (paintLine == null) paintLine = new Paint();
		paintLine.setAntiAlias(true);
		paintLine.setStrokeCap(Cap.ROUND);
		paintLine.setStrokeJoin(Join.ROUND);
		paintLine.setStyle(Style.STROKE);
		// A 1000 px wide view gives 1000 × 0.005 × 0.4 = 2 px.
		paintLine.setStrokeWidth(screenParams.x * 0.005f * strokeWidth);

		CornerPathEffect corEffect = new CornerPathEffect(screenParams.x / 50.0f);
		paintLine.setPathEffect(corEffect);

		graphWidth = screenParams.x * 1.0f / graphPointsNumber;

		pathLine = new Path();

		FillGraphPoints();
		
		Bitmap bOriginal = BitmapFactory.decodeResource(getResources(), R.drawable.liepen);
		// Pen is scaled to half the view width by a tenth of it, e.g. 500 × 100 for a 1000 px
		// view.
		pen = Bitmap.createScaledBitmap(bOriginal, (int)(screenParams.x * 0.5f), (int)(screenParams.x * 0.1f), false);

		background = CreateGridBitmap.create(screenParams.x, screenParams.y, (screenParams.x * 1.0f) / graphPointsNumber, Color.BLACK);
	}

	private void FillGraphPoints() {
		
		pathLine.rewind();
		graphPoints.clear();
		offsetX = 0;

		for (int i = 0; i < graphPointsNumber; i++) {
			// Starts with a flat line along the middle; offsetX goes back to 0 so scrolling
			// restarts at the first point.
			graphPoints.add(new PointF (graphPoints.size(), screenParams.y / 2));
		}
		
	}

	private void AddNewPoint() {

		prevTime = System.currentTimeMillis();

		Random r = new Random();

		if (touched && Director.status == Director.SCANNING) {
			// every third point returns to the middle line
			if (graphPoints.size() % 3 != 0) {
				// For height 800 the swing is 0 to 360 px, so y runs from 400 to 760 or from 40 to
				// 400 depending on sign.
				graphPoints.add(new PointF (graphPoints.size(), sign * (Math.abs(r.nextInt()) % (screenParams.y * graphHeightPercentage)) + screenParams.y * (0.5f)));
			} else {
				graphPoints.add(new PointF (graphPoints.size(), (screenParams.y * 0.5f)));
			}
		} else {
			// Outside a touched scan the line stays flat, yet sign still flips below.
			graphPoints.add(new PointF (graphPoints.size(), screenParams.y / 2));
		}
		
		sign *= -1;
	}
	
	private void GraphLogic() {
		
		yPosition = getHeight() / 2;
		
		// startTime begins at 0, so the first call only records the time; any gap of 100 ms or
		// more is also skipped instead of jumping.
		if (startTime >= 0 && System.currentTimeMillis() - startTime < 100) {
			// Moves graphSpeed cells per second: a 20 ms tick adds 0.06 cells.
			offsetX += ((System.currentTimeMillis() - startTime) * 0.001f) * graphSpeed;
			
			// Adds at most one point per tick, enough while a tick moves less than one cell.
			if (offsetX > graphPoints.size() - graphPointsNumber) AddNewPoint();
			
			pathLine.rewind();
			
			float decimal = offsetX % 1;
			
			// Walks the newest graphPointsNumber + 1 points from right to left.
			for (int i = graphPoints.size() - 1; i > graphPoints.size() - graphPointsNumber - 2; i--) {
				if (i == graphPoints.size() - 1) {
					// Interpolates the head height between the last two points by the fractional
					// offset: y 400 and 300 with decimal 0.25 give 375; the pen is drawn at this
					// height.
					yPosition = graphPoints.get(i-1).y - ((graphPoints.get(i-1).y - graphPoints.get(i).y) * decimal);
					// Screen x is (index − offsetX − 6) × graphWidth; with graphWidth 40 and
					// offsetX 4.5, point 30 sits at 780 px.
					pathLine.moveTo((graphPoints.get(i-1).x - offsetX - (offsetXGraph) + decimal) * graphWidth, yPosition);
				} else if (i == graphPoints.size() - graphPointsNumber) {
					pathLine.lineTo((graphPoints.get(i).x - offsetX - (offsetXGraph)) * graphWidth, graphPoints.get(i).y );
				} else {
					pathLine.lineTo((graphPoints.get(i).x - offsetX - (offsetXGraph)) * graphWidth, graphPoints.get(i).y);
				}
			}
		}
		
		startTime = System.currentTimeMillis();
	}

	@Override
	public void onSizeChanged (int w, int h, int oldW, int oldH) {
		// Rebuilding only with a real size avoids zero-sized bitmaps from early layout passes.
		if (w > 0 && h > 0) {
			Constructor(getContext());
			Ress.resizeImage(0, w, h);
		}
	}
	
	@SuppressLint("DrawAllocation")
	@Override
	public void onDraw(Canvas canvas) {
		canvas.drawColor(Color.WHITE);
		
		// Shifts the grid left by the same fraction of a cell as the line, e.g. offsetX 4.5 with
		// 40 px cells gives −20 px.
		canvas.drawBitmap(background, -offsetX % 1 * graphWidth, 0, null);
		
		if (Director.status == Director.WAITING) {
			// Drawn over the grid but under the line, so the waiting tint does not hide the graph.
			canvas.drawColor(Director.color);
		}

		canvas.drawPath(pathLine, paintLine);
		
		// Pen stays at a fixed column, (25 − 6 − 1) cells from the left, and only moves
		// vertically.
		canvas.drawBitmap(pen, (graphPointsNumber - offsetXGraph - 1) * graphWidth - pen.getWidth() * 0.008f, yPosition - pen.getHeight() / 2, null);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		final int action = event.getAction();

		switch (action & MotionEvent.ACTION_MASK) {

		case MotionEvent.ACTION_DOWN: {
			touched = true;
			// A touch inside the view width resumes scrolling; any other position stops it.
			if (event.getX() < getWidth()) isMoving = true; else isMoving = false;
			invalidate();

			break;
		}

		}
		return true;
	}

	/**
	 * Can be called before sizing; Constructor keeps this paint and colour.
	 */
	public void setGraphColor(int color) {
		if (paintLine == null) 
			paintLine = new Paint();
		paintLine.setColor(color);
	}
	
	private void drawPath() {
		pathLine.rewind();

		for (int i = 0; i < 10; i++) {
			try {
				if (i == 0) 
					pathLine.moveTo(0, graphPoints.get(i + 10).y);
				pathLine.lineTo(i * graphWidth, graphPoints.get(i + 10).y);
			} catch (IndexOutOfBoundsException e) {
				continue;
			}
		}
	}
	
	public void setSign(int sign) {
		// Only affects points added after this call.
		this.sign = sign;
	}
	
	public void resume() {
		viewHandler.post(updateView);
	}

	public void pause() {
		viewHandler.removeCallbacks(updateView);
	}
	
	@Override
	protected void onDetachedFromWindow () {
		super.onDetachedFromWindow();
		pause();
	}
	
	@Override
	protected void onAttachedToWindow () {
		super.onAttachedToWindow();
		resume();
	}

}
