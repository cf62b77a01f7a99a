/*
 * Feeds each touch the score list sees to a gesture detector, which reports confirmed single taps
 * to LiveScoreTapListener, without taking the touch stream away from the list.
 */
package com.norlezo.worldjscore.android.detail;

import android.support.v4.view.GestureDetectorCompat;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;

final class LiveScoreTouchListener implements android.support.v7.widget.RecyclerView.OnItemTouchListener {
    final QuickViewFragment fragment;
    final GestureDetectorCompat gestureDetector;

    public final boolean onInterceptTouchEvent(RecyclerView recyclerview, MotionEvent motionevent) {
        gestureDetector.onTouchEvent(motionevent);
        // Returning false leaves scrolling and row handling to the list, so RecyclerView never
        // passes events to onTouchEvent here.
        return false;
    }

    public final void onRequestDisallowInterceptTouchEvent(boolean flag) {
    }

    public final void onTouchEvent(RecyclerView recyclerview, MotionEvent motionevent) {
    }

    LiveScoreTouchListener(QuickViewFragment livescorefragment2, GestureDetectorCompat gesturedetectorcompat) {
        fragment = livescorefragment2;
        gestureDetector = gesturedetectorcompat;
    }
}
