/*
 * Feeds each touch on the top board's RecyclerView to a gesture detector while leaving the event
 * to the list.
 */
package com.norlezo.worldjscore.android;

import android.support.v4.view.GestureDetectorCompat;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;

class TopBoardTouchListener implements RecyclerView.OnItemTouchListener {

    private final ScoreActivity activity;
    private final GestureDetectorCompat gestureDetector;
    TopBoardTouchListener(ScoreActivity activity, GestureDetectorCompat gestureDetector) {
        this.activity = activity;
        this.gestureDetector = gestureDetector;
    }
	@Override
	public boolean onInterceptTouchEvent(RecyclerView rv, MotionEvent e) {
		// The detector sees each event first. Returning false means this listener never
		// intercepts, so onTouchEvent and the disallow callback stay empty.
		gestureDetector.onTouchEvent(e);
		return false;
	}
	@Override
	public void onTouchEvent(RecyclerView rv, MotionEvent e) {
	}
	@Override
	public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {
	}
}
