/*
 * A `ScrollView` that paints a foreground drawable over the strips covered by system-window
 * insets. `fitSystemWindows` stores the insets and requests a redraw. `draw` then paints four
 * strips over the scrolled content, pinned to the visible edges. The drawable comes from the first
 * attribute in `StyleableIds.SCRIM_INSETS_ATTRS`.
 */
package com.norlezo.worldjscore.android;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.support.v4.view.ViewCompat;
import android.util.AttributeSet;
import android.widget.ScrollView;

public class ScrimInsetsScrollView extends ScrollView {

	private Drawable insetForeground;

	private Rect insets;
	private Rect tempBounds = new Rect();

	public ScrimInsetsScrollView(Context context, AttributeSet attrs) {
		super(context, attrs);
		readAttributes(context, attrs, 0);
	}

	public ScrimInsetsScrollView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		readAttributes(context, attrs, defStyle);
	}

	private void readAttributes(Context context, AttributeSet attrs, int defStyle) {
		// Index 0 of the attribute set is read as the inset drawable.
		final TypedArray a = context.obtainStyledAttributes(attrs, StyleableIds.SCRIM_INSETS_ATTRS, defStyle, 0);
		if (a == null) {
			return;
		}

		insetForeground = a.getDrawable(0);
		a.recycle();

		setWillNotDraw(true);
	}

	@Override
	public void draw(Canvas canvas) {
		super.draw(canvas);

		int width = getWidth();
		int height = getHeight();

		if (insets != null && insetForeground != null) {
			int sc = canvas.save();
			// Content is drawn in scrolled coordinates. Shifting by the scroll offset keeps the
			// strips fixed to the view's visible edges.
			canvas.translate(getScrollX(), getScrollY());

			// Top
			tempBounds.set(0, 0, width, insets.top);
			insetForeground.setBounds(tempBounds);
			insetForeground.draw(canvas);

			// Bottom
			tempBounds.set(0, height - insets.bottom, width, height);
			insetForeground.setBounds(tempBounds);
			insetForeground.draw(canvas);

			// Left
			tempBounds.set(0, insets.top, insets.left, height - insets.bottom);
			insetForeground.setBounds(tempBounds);
			insetForeground.draw(canvas);

			// Right
			tempBounds.set(width - insets.right, insets.top, width, height - insets.bottom);
			insetForeground.setBounds(tempBounds);
			insetForeground.draw(canvas);

			canvas.restoreToCount(sc);
		}
	}


	@Override
	protected boolean fitSystemWindows(Rect insets) {
		// Stores a copy of the insets. Returning true marks them as consumed.
		this.insets = new Rect(insets);
		// Drawing stays enabled only when there is a drawable to paint.
		setWillNotDraw(insetForeground == null);
		ViewCompat.postInvalidateOnAnimation(this);
		return true;
	}

	@Override
	protected void onAttachedToWindow () {
		super.onAttachedToWindow();
		// Registering as callback lets the drawable's invalidations redraw this view; the callback
		// is cleared on detach.
		if (insetForeground != null) insetForeground.setCallback(this);
	}

	@Override
	protected void onDetachedFromWindow () {
		super.onDetachedFromWindow();
		if (insetForeground != null) insetForeground.setCallback(null);
	}
}
