/*
 * Draws a dark translucent overlay over the screen with transparent circular holes at the given
 * circles. The constructor keeps the caller's list and creates an offscreen bitmap sized to the
 * display. Each onDraw refills that bitmap with the overlay color and clears every listed circle
 * with a CLEAR-mode paint. It then paints the bitmap onto the view's canvas at the origin, so the
 * list can change between draws.
 */
package com.norlezo.worldjscore.view;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.widget.FrameLayout;

import java.util.Iterator;
import java.util.List;

import com.norlezo.worldjscore.util.ScoreUtils;

public final class HoleMaskView extends FrameLayout {
	
	private final Paint holePaint;
	private Bitmap maskBitmap;
	private Canvas maskCanvas;
	/**
	 * Raw list expected to hold only Circle objects; onDraw casts each element and would throw on
	 * anything else.
	 */
	private List circles;
	private int overlayColor;

	public HoleMaskView(Activity activity, List points) {
		super(activity);
		this.circles = points;
		
		this.holePaint = new Paint();
		holePaint.setColor(Color.WHITE);
		// CLEAR mode turns every pixel the paint touches fully transparent, so the white color set
		// above has no visible effect.
		holePaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
		Point displaySize = ScoreUtils.getDisplaySize(activity);
		this.maskBitmap = Bitmap.createBitmap(displaySize.x, displaySize.y, Bitmap.Config.ARGB_8888);
		this.maskCanvas = new Canvas(maskBitmap);
		this.overlayColor = Color.parseColor("#DD000000");
		setBackgroundColor(activity.getResources().getColor(android.R.color.transparent));
	}

	@Override
	protected final void onDraw(final Canvas canvas) {
		super.onDraw(canvas);
		// Refilling first removes the holes from the previous frame, so circles that moved or were
		// removed don't leave stale holes.
		maskBitmap.eraseColor(overlayColor);
		
		Iterator iteratorCircles = this.circles.iterator();

		while (iteratorCircles.hasNext()) {
			Circle circle = (Circle) iteratorCircles.next();
			maskCanvas.drawCircle(circle.centerX, circle.centerY, circle.radius, this.holePaint);
		}
		canvas.drawBitmap(maskBitmap, 0,0, null);
	}
}
