/*
 * Passes every touch on a RecyclerView to a gesture detector without taking over the touch stream,
 * so the RecyclerView's own scrolling and clicks still work.
 */
package com.norlezo.worldjscore.android;

import android.support.v4.view.GestureDetectorCompat;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;

final class RecyclerTouchListener implements RecyclerView.OnItemTouchListener {
    final SetupInterestActivity activity;
    final GestureDetectorCompat gestureDetector;

    RecyclerTouchListener(SetupInterestActivity activity, GestureDetectorCompat gestureDetector) {
        this.activity = activity;
        this.gestureDetector = gestureDetector;
    }

    @Override
    public final void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {
    }

    @Override
    public final void onTouchEvent(RecyclerView rv, MotionEvent e) {
    }

    @Override
    public final boolean onInterceptTouchEvent(RecyclerView rv, MotionEvent e) {
        // Returning false means this listener never intercepts. onTouchEvent is therefore never
        // called for it, which is why that method can be empty.
        this.gestureDetector.onTouchEvent(e);
        return false;
    }
}
