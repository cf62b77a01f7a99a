/*
 * Watches touches on a RecyclerView to manage the fragment's DismissTimer for a controls view,
 * while passing every event to a gesture detector. On finger up it clears fragment.loaded and, if
 * the controls are visible, starts a new timer. On finger down it sets loaded and cancels the
 * timer if this listener has ever started one. countDownTimer is state shared with the fragment
 * and is replaced here on each up.
 */
package com.norlezo.worldjscore.android.detail;

import android.support.v4.view.GestureDetectorCompat;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;

final class TouchInterceptListener implements RecyclerView.OnItemTouchListener {
    final BaseScoreFragment fragment;

    final View controlsView;

    final GestureDetectorCompat gestureDetector;

    boolean timerStarted;

    TouchInterceptListener(BaseScoreFragment baseScoreFragment, View view, GestureDetectorCompat gestureDetectorCompat) {
        fragment = baseScoreFragment;
        controlsView = view;
        gestureDetector = gestureDetectorCompat;
    }

    @Override
    public final boolean onInterceptTouchEvent(RecyclerView recyclerView, MotionEvent motionEvent) {
        // Action 1 is ACTION_UP and 0 is ACTION_DOWN; other actions, such as moves, change no
        // state.
        if (1 == motionEvent.getAction()) {
            fragment.loaded = false;
            if (controlsView.getVisibility() == View.VISIBLE) {
                this.timerStarted = true;
                // Any running timer is cancelled before a new one replaces it, so only one
                // countdown is active.
                if (fragment.countDownTimer != null) {
                    fragment.countDownTimer.cancel();
                }
                fragment.countDownTimer = new DismissTimer(this).start();
            }
        } else if (motionEvent.getAction() == 0) {
            fragment.loaded = true;
            if (this.timerStarted && fragment.countDownTimer != null) {
                fragment.countDownTimer.cancel();
            }
        }
        // Returns the gesture detector's result, so a gesture it consumes is taken from the
        // RecyclerView's children.
        return gestureDetector.onTouchEvent(motionEvent);
    }

    @Override
    public final void onTouchEvent(RecyclerView recyclerView, MotionEvent motionEvent) {
    }

    @Override
    public final void onRequestDisallowInterceptTouchEvent(boolean z) {
    }
}
