/*
 * Vertical scroll view that reports each scroll position change to up to two listeners, passing
 * the new and previous Y offsets; either listener slot may be empty.
 */
package com.norlezo.worldjscore.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

public class ScrollEventView extends ScrollView {
	private OnPositionScrolledListener primaryScrollListener = null;
	private OnPositionScrolledListener secondaryScrollListener = null;

	public ScrollEventView(Context context) {
		super(context);
	}

	public ScrollEventView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public ScrollEventView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}
	
	public final void setPrimaryScrollListener(OnPositionScrolledListener listener){
		primaryScrollListener = listener;
	}
	public final void setSecondaryScrollListener(OnPositionScrolledListener listener){
		secondaryScrollListener = listener;
	}
	
	/**
	 * Over-scroll goes straight to ScrollView and triggers no listener call.
	 */
	@Override
	protected void onOverScrolled(int scrollX, int scrollY, boolean clampedX, boolean clampedY) {
		super.onOverScrolled(scrollX, scrollY, clampedX, clampedY);
	}

	@Override
	protected void onScrollChanged(int newX, int newY, int oldX, int oldY) {
		// The primary listener is called before the secondary; horizontal offsets are not passed
		// on.
		super.onScrollChanged(newX, newY, oldX, oldY);

		if (primaryScrollListener != null) {
			primaryScrollListener.onPositionScrolled(newY, oldY);
		}
		if (secondaryScrollListener != null) {
			secondaryScrollListener.onPositionScrolled(newY, oldY);
		}
	}
}
