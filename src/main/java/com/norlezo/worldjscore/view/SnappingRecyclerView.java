/*
 * RecyclerView that, with snapping enabled, settles on one child after a touch ends. In center
 * mode the target is the child nearest the view's horizontal middle, which is scrolled to the
 * middle. Otherwise the child nearest the view's x is aligned to that x. findCenterChild picks the
 * nearest child, snapToView computes the horizontal distance and calls smoothScrollBy, and the
 * touch overrides decide when to snap. updateChildViews pads the end items in center mode and can
 * scale children by their distance from the center.
 */
package com.norlezo.worldjscore.view;

import android.content.Context;
import android.os.Build;
import android.os.Handler;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.norlezo.worldjscore.display.DensityUtils;

public class SnappingRecyclerView extends RecyclerView {
	private boolean snapping = false;
	/**
	 * skipSnap is set in dispatchTouchEvent and never cleared in this class; fastFlingFlag, like
	 * scrollState below, is only read here.
	 */
	boolean centerMode = true, skipSnap = false, fastFlingFlag = false;
	private long lastTouchTime = 0;
	Handler handler = new Handler();
	int scrollState;
	boolean scaleChildren = false;
	
	public SnappingRecyclerView(Context context) {
		super(context);
	}
	public SnappingRecyclerView(Context context, AttributeSet attr) {
		super(context, attr);
	}
	
	/**
	 * Returns the child whose compared x is nearest center, or null when there are no children.
	 */
	private View findCenterChild(int center) {
		if (getChildCount() <= 0) return null;
		
		// All children are treated as having the first child's measured width.
		int width = getChildAt(0).getMeasuredWidth();
		
		// Starting at 9999 means a child 9999 px or more away can never be chosen, so the method
		// may return null even when children exist.
		int minDistance = 9999;
		View centerChild = null;
		for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            // Outside center mode the child's left edge is compared, so the result is the child
            // whose left is closest to the given x.
            float myChildLeft = child.getX();
            if (centerMode)
            	myChildLeft = (int) child.getX() + width / 2;
            int distance = (int) ( myChildLeft - center );
            if (Math.abs(distance) < Math.abs(minDistance)) {
            	minDistance = distance;
            	centerChild = child;
            }
        }
		
		return centerChild;
	}
	
	/**
	 * Scrolls horizontally so that child lands in its snapped place; a null child is ignored.
	 */
	void snapToView(View child) {
		if (child == null)
			return;
		// Stopping the current fling first keeps it from fighting the smooth scroll started below.
		stopScroll();	// Cancel fling

		int snapDistance = 0;
		int width = getChildAt(0).getMeasuredWidth();
		
		if (centerMode) {
			// Get the target distance from the left edge
			int targetCenter = getMeasuredWidth() / 2;
			int myChildCenter = (int) child.getX() + width / 2;
			// Example: view width 1080, child at x 300 with width 400, so the child's center is
			// 500 and the distance is 500 - 540 = -40. Scrolling by -40 centers the child.
			snapDistance = myChildCenter - targetCenter;
		}
		else {
			View view = getChildAt(getChildCount() - 1);
			int lastPosition = getChildAdapterPosition(view);

			float imageX = getX();
			float targetX = child.getX();
			int emptyMaringX = 0;
			// When the adapter's last item is on screen, resX is the distance from that last
			// child's x to the view's right edge, computed from the view's own x plus its width.
			// If resX is at least half a child width, the margin becomes width minus resX,
			// otherwise 0; for example, width 300 and resX 200 give 100.
			if (lastPosition == getAdapter().getItemCount()-1) {
				emptyMaringX =  (int) ( getX() + getMeasuredWidth() - view.getX() );
				int resX = emptyMaringX;
				if (width/2 <= resX)
					emptyMaringX = width - resX;
				else
					emptyMaringX = 0;
			}
			if (targetX < imageX) {
				// A child left of the view's x scrolls back by the gap, unless an end margin was
				// found, in which case that margin is used instead.
				snapDistance =  emptyMaringX == 0 ? (int) -Math.abs( imageX - targetX ) : emptyMaringX;
				// Both branches add 2 dp to the distance.
				snapDistance += DensityUtils.dpToPx(getContext(), 2.0F);

			} else {
				snapDistance =  emptyMaringX + (int) Math.abs( imageX - targetX );
				snapDistance += DensityUtils.dpToPx(getContext(), 2.0F);
			}
		}
		// A zero distance skips the scroll call entirely.
		if (snapDistance != 0)
			smoothScrollBy(snapDistance, 0);
	}
	
	/**
	 * Does nothing for children unless centerMode or scaleChildren is set.
	 */
	static void updateChildViews(SnappingRecyclerView view) {
		for (int i = 0; i < view.getChildCount(); i++) {
			View child = view.getChildAt(i);
			if (view.centerMode) {
				// Give the first and last items half-width margins so they can reach the center
				int lastPosition = view.getLayoutManager().getItemCount() - 1;
				int position = view.getChildPosition(child);
				// Half-width margins let the first and last items reach the middle: a view 1080
				// wide gives them 540 px margins.
				int marginStart = position == 0 ? view.getMeasuredWidth() / 2 : 0;
				int marginEnd = position == lastPosition ? view.getMeasuredWidth() / 2 : 0;
				ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) child.getLayoutParams();
				// setMarginStart and setMarginEnd exist only from API 17; the setMargins call
				// below still sets left and right margins on every version.
				if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
					params.setMarginStart(marginStart);
					params.setMarginEnd(marginEnd);
				}
				params.setMargins(marginStart, 0, marginEnd, 0);
				// The new margins only take effect after another layout pass.
				child.requestLayout();
			}
			if (view.scaleChildren) {
				// Shrink items the further they are from the center
				float center = view.getMeasuredWidth() / 2;
				float childCenter = child.getX() + child.getWidth() / 2;
				// Scale falls linearly with the distance from the center. Example: view 1080,
				// child width 400, distance 370 gives 1 - 370/(540+400)*0.7 ≈ 0.72; a centered
				// child keeps 1.0.
				float scale = 1.0F - (Math.max(center, childCenter) - Math.min(center, childCenter))
						/ (view.getMeasuredWidth() / 2 + child.getWidth()) * 0.7F;
				child.setScaleX(scale);
				child.setScaleY(scale);
			}
		}
	}
	
	static void snapToChild(SnappingRecyclerView view, View child) {
		view.snapToView(child);
	}
	
	final View getCenterChild() {
		// In center mode the target is the view's middle; otherwise it is the view's own x, which
		// is compared against the children's x values.
		int center = centerMode ? getMeasuredWidth() / 2 : (int) getX();
		return findCenterChild(center);
	}
	
	public final void disableCenterMode() {
		centerMode = false;
	}

	private boolean scrollEnabled = true;

	/** With scrolling off, drags move nothing; taps still reach the children. */
	public final void setScrollEnabled(boolean enabled) {
		scrollEnabled = enabled;
	}

	@Override
	public boolean onTouchEvent(MotionEvent e) {
		// When disabled, returns false without calling super, so RecyclerView never starts a drag
		// or fling.
		return scrollEnabled && super.onTouchEvent(e);
	}
	
	public final void setSnappingEnabled(boolean enable) {
		snapping = enable;
		
		if (enable) {
			// Each call with true adds another layout listener, because addOnLayoutChangeListener
			// accumulates listeners, while setOnScrollListener replaces the previous scroll
			// listener.
			addOnLayoutChangeListener(new SnapLayoutChangeListener(this));
			setOnScrollListener(new SnapScrollListener(this));
		}
		else
			setOnScrollListener(null);
	}
	
	@Override
	public boolean onInterceptTouchEvent(MotionEvent e) {
		if (!snapping) {
			return super.onInterceptTouchEvent(e);
		}
		
		// In center mode the touch x is the probe point: a touch landing on a child other than the
		// centered one is intercepted, so that child does not receive it.
		int center = centerMode ? (int) e.getX() : (int) getX();
		if (findCenterChild(center) != getCenterChild()) {
			return true;
		}
		else
			return super.onInterceptTouchEvent(e);
	}
	
	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		if (! snapping) 
			return super.dispatchTouchEvent(ev);
		
		long currentTime = System.currentTimeMillis();
		// With fastFlingFlag set, a touch arriving less than 20 ms after the previous one while
		// dragging sets skipSnap, which then bypasses snapping below.
		if (fastFlingFlag) {
			if (scrollState == SCROLL_STATE_DRAGGING && (currentTime - lastTouchTime < 20))
				skipSnap = true;
		}
        lastTouchTime = currentTime;
        
       	int center = centerMode ? (int) ev.getX() : (int) getX();
       	View child = findCenterChild(center);
        // A snap happens only on ACTION_UP and only when the child under the probe point differs
        // from the current center child; the up event is then consumed and not passed to super.
        if (skipSnap || ev.getAction() != MotionEvent.ACTION_UP || child == getCenterChild()) {
    		return super.dispatchTouchEvent(ev);
        }
        else {
        	snapToView(child);
    		return true;
        }
	}

	@Override
	protected void onDetachedFromWindow() {
		super.onDetachedFromWindow();
		// Drops any pending callbacks and messages on the handler so that none run after the view
		// is detached.
		handler.removeCallbacksAndMessages(null);
	}

}
