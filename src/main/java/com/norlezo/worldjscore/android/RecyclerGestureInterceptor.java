/*
 * Passes every touch on the chat RecyclerView to a GestureDetectorCompat without claiming the
 * touch, so the detector sees taps while the list keeps its own handling.
 */
package com.norlezo.worldjscore.android;

import android.support.v4.view.GestureDetectorCompat;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;

final class RecyclerGestureInterceptor implements RecyclerView.OnItemTouchListener {
  final PredictionCardActivity owner;
  final GestureDetectorCompat gestureDetector;

  RecyclerGestureInterceptor(PredictionCardActivity owner,
                             GestureDetectorCompat gestureDetector) {
    this.owner = owner;
    this.gestureDetector = gestureDetector;
  }

  @Override public boolean onInterceptTouchEvent(RecyclerView rv, MotionEvent e) {
    gestureDetector.onTouchEvent(e);
    // Returning true would send the rest of the gesture to onTouchEvent, which is empty, and the
    // list would stop scrolling.
    return false;
  }

  @Override public void onTouchEvent(RecyclerView rv, MotionEvent e) {
  }

  @Override public void onRequestDisallowInterceptTouchEvent(boolean disallow) {
  }
}
