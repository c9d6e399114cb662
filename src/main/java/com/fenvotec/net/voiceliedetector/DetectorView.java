/*
 * Draws a 40-point line graph with a dot on each point over a grid bitmap, with heights taken at
 * random. onDraw calls invalidate itself, so the view redraws without stopping. While a finger is
 * down, each redraw that comes 25 ms or more after the last change shifts every height one point
 * left and adds a fresh random height on the right. The x positions never change, so the line
 * appears to scroll.
 */
package com.fenvotec.net.voiceliedetector;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.CornerPathEffect;
import android.graphics.Paint;
import android.graphics.Paint.Cap;
import android.graphics.Paint.Join;
import android.graphics.Paint.Style;
import android.graphics.Path;
import android.graphics.PointF;
import android.view.MotionEvent;
import android.view.View;

import java.util.Random;

public class DetectorView extends View {
	private static final String TAG = "MMG";

	private float graphSize;
	private int graphWidth;
	private PointF[] graphPoints;
	ScreenParams screenParams;
	
	Paint paintLine;
	Path pathLine;
	Bitmap background;

	private Long prevTime;
	private boolean touched;

	public DetectorView(Context context) {
		super(context);
		Constructor(context);
	}

	private void Constructor (Context context) {
		graphSize = 0.5f;
		graphWidth = 40;
		// One slot for each vertical grid line; FillGraphPoints must fill the array before
		// anything reads it.
		graphPoints = new PointF[graphWidth];
		prevTime = System.currentTimeMillis();
		touched = false;
		
		screenParams = new ScreenParams(context);
		
		paintLine = new Paint();
		paintLine.setAntiAlias(true);
		paintLine.setStrokeCap(Cap.ROUND);
		paintLine.setStrokeJoin(Join.ROUND);
		paintLine.setStyle(Style.STROKE);
		paintLine.setStrokeWidth(10);
		
		// the corner effect is created but never applied to the paint
		new CornerPathEffect (screenParams.y / 10.0f);
		
		pathLine = new Path();

		FillGraphPoints();

		// Cell width is the screen width over 40, so each point sits on a grid column.
		background = CreateGridBitmap.create(screenParams.x, screenParams.y, (screenParams.x * 1.0f) / graphWidth);
	}
	
	private void FillGraphPoints () {
		Random r = new Random();
		
		pathLine.rewind();
		
		for (int i = 0; i < graphPoints.length; i++) {
			graphPoints [i] = new PointF ();
			// Spreads the points over the full width: point 0 lands at x 0 and point 39 at the
			// screen width.
			graphPoints [i].x = (screenParams.x * i) / (graphPoints.length - 1);
			// Keeps heights inside the middle graphSize band; for a height of 800 the remainder is
			// 0 to 400 plus 200, so y falls between 200 and 600.
			graphPoints [i].y = (Math.abs(r.nextInt()) % (screenParams.y * (graphSize))) + screenParams.y * (0.5f - (graphSize / 2));
			
			if (i == 0) {
				pathLine.moveTo(graphPoints [i].x, graphPoints [i].y);
			}
			else pathLine.lineTo(graphPoints [i].x, graphPoints [i].y);
		}
	}

	private void AddNewPoint () {
		
		prevTime = System.currentTimeMillis();
		
		Random r = new Random();
		
		// The path is rebuilt from scratch after the shift, so stale segments are not kept.
		pathLine.rewind();
		
		for (int i = 0; i < graphPoints.length - 1; i++) {
			graphPoints [i].y = graphPoints [i + 1].y;
		}
		
		graphPoints [graphPoints.length - 1].y = (Math.abs(r.nextInt()) % (screenParams.y * (graphSize))) + screenParams.y * (0.5f - (graphSize / 2));
		
		for (int i = 0; i < graphPoints.length; i++) {
			if (i == 0) {
				pathLine.moveTo(graphPoints [i].x, graphPoints [i].y);
			}
			else pathLine.lineTo(graphPoints [i].x, graphPoints [i].y);
		}
	}

	@SuppressLint("DrawAllocation")
	@Override
	public void onDraw(Canvas canvas) {
		canvas.drawColor(Color.WHITE);
		canvas.drawBitmap(background, 0, 0, null);
		
		canvas.drawPath(pathLine, paintLine);
		
		for (int i = 0; i < graphPoints.length; i++) {
			canvas.drawCircle(graphPoints [i].x, graphPoints [i].y, 20, paintLine);
		}
		
		// Schedules the next frame, so the loop carries on with no timer.
		invalidate();

		if (touched) {
			// Time throttle: a new point comes at most once every 25 ms, however fast frames are
			// drawn.
			if (System.currentTimeMillis() - prevTime > 25) AddNewPoint();
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		final int action = event.getAction();

		switch (action & MotionEvent.ACTION_MASK) {

		// Returning true from DOWN keeps the later UP or CANCEL coming to this view, which ends
		// the scrolling.
		case MotionEvent.ACTION_DOWN: {
			touched = true;
			invalidate();
			
			break;
		}

		
		case MotionEvent.ACTION_CANCEL:
		case MotionEvent.ACTION_UP: {
			touched = false;
			break;
		}
		}
		return true;
	}

}
