/*
 * Touch handler that makes the touched view request focus when the finger goes down or comes up,
 * without consuming the touch itself.
 */
package com.norlezo.worldjscore.android;

import android.annotation.SuppressLint;
import android.view.MotionEvent;
import android.view.View;

final class FocusOnTouchListener implements View.OnTouchListener {
    final JScoreWebviewActivity activity;

    FocusOnTouchListener(final JScoreWebviewActivity activity) {
        this.activity = activity;
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public final boolean onTouch(final View v, final MotionEvent event) {
        // Only down and up events take focus; move, cancel and other actions fall to the default
        // branch and change nothing.
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_UP:
                // Take focus on touch so the view can receive input.
                if (!v.hasFocus()) v.requestFocus();
                break;
            default:
                break;
        }
        // Returning false leaves the event unconsumed, so the view's own click and scroll handling
        // still run after focus is taken.
        return false;
    }
}
