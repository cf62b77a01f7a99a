/*
 * A ProgressBar that draws a left and a right caption over the bar and can animate its progress.
 * Captions, color and size come from layout attributes or the setters, and progress starts at 50.
 * animateToProgress stores the start, target and direction in package fields, and ChartAnimator
 * reads them on each step posted through the shared Handler.
 */
package com.norlezo.worldjscore.custom.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.os.Handler;
import android.util.AttributeSet;
import android.widget.ProgressBar;

import com.norlezo.worldjscore.android.StyleableIds;
import com.norlezo.worldjscore.util.ScoreUtils;

public class CustomChartView extends ProgressBar {

	private String leftText = "";
	private String rightText = "";

	private int textColor;
	private float textSize;
	private Typeface typeface;

	public CustomChartView(Context context) {
		super(context);
		// This constructor skips readAttributes, so textColor and textSize keep their zero field
		// defaults.
		typeface = ScoreUtils.getRobotoTypeface(context , false);
		setProgress(50);
	}

	public CustomChartView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);

		readAttributes(context, attrs);
		setProgress(50);
	}

	public CustomChartView(Context context, AttributeSet attrs) {
		super(context, attrs);

		readAttributes(context, attrs);
		setProgress(50);
	}

	private void readAttributes(Context context, AttributeSet attrs) {
		typeface = ScoreUtils.getRobotoTypeface(context , false);

		if (attrs != null) {
			TypedArray a = getContext().obtainStyledAttributes(attrs, StyleableIds.CustomChartView, 0, 0);

			// Indexes 0 to 3 are read as the left text, the right text, the color (white if
			// absent) and the text size (34 if absent). A missing string attribute gives null,
			// which onDraw turns into an empty caption.
			leftText = a.getString(0);
			rightText = a.getString(1);
			textColor = a.getColor(2, Color.WHITE);
			postInvalidate();
			textSize = a.getDimension(3, 34.0f);

			a.recycle();
		}
	}

	/**
	 * The Handler is created on the constructing thread's looper, so the animator's steps run on
	 * that thread.
	 */
	Handler handler = new Handler();
	Runnable animator = new ChartAnimator(this);
	int startProgress;
	int targetProgress;
	boolean increasing;
	int step;

	public final void animateToProgress(final int targetProgress) {
		startProgress = this.getProgress();
		this.targetProgress = targetProgress;
		// When the target equals the current progress, the view only redraws and takes no steps.
		if (startProgress == targetProgress) {
			this.invalidate();
		} else {
			step = 0; //reset
			increasing = targetProgress > startProgress;
			this.setProgress(startProgress);
			// Cancels any step still pending from an earlier call so two animations never
			// interleave. The first step follows after 100 ms. For example, going from 50 to 20
			// sets increasing to false, and the first step sets 49, followed by 29 more steps at
			// 10 ms intervals.
			handler.removeCallbacks(animator);
			handler.postDelayed(animator, 100);
		}
	}

	/**
	 * The setters do not redraw, so new text appears on the next draw.
	 */
	public void setLeftText(String leftText) {
		this.leftText = leftText;
	}

	public void setRightText(String rightText) {
		this.rightText = rightText;
	}

	@Override
	synchronized protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);

		// Null captions become empty here so the measuring below never receives null.
		if (leftText == null) {
			leftText = "";
		}

		if (rightText == null) {
			rightText = "";
		}

		Paint textPaint = new Paint();
		textPaint.setAntiAlias(true);
		textPaint.setColor(textColor);
		textPaint.setTextSize(textSize);
		textPaint.setTypeface(typeface);

		Rect bounds = new Rect();

		textPaint.getTextBounds(leftText, 0, leftText.length(), bounds);

		// The left caption is centered at one tenth of the width and the right caption at nine
		// tenths, so a width of 500 gives centers at 50 and 450. textY moves the baseline by the
		// text's vertical center: a height of 100 with bounds top -24 and bottom 0 gives centerY
		// -12 and a baseline at 62.
		final int leftTextCenterX = (getWidth() / 10) - bounds.centerX();
		final int textY = (getHeight() / 2) - bounds.centerY();

		canvas.drawText(leftText, leftTextCenterX, textY, textPaint);

		textPaint.getTextBounds(rightText, 0, rightText.length(), bounds);

		// Reuses textY from the left caption, so both captions share the left text's baseline.
		final int rightTextCenterX = (getWidth()
			- (getWidth() / 10) - bounds.centerX());

		canvas.drawText(rightText, rightTextCenterX, textY, textPaint);
	}

}
