/*
 * Logs the horizontal direction of each top-board fling to analytics. A negative X velocity, such
 * as -1200, counts as "Scroll-Right", and zero or positive as "Scroll-Left". The result is the
 * base class's return value, which is false.
 */
package com.norlezo.worldjscore.android;

import android.view.GestureDetector;
import android.view.MotionEvent;

import com.norlezo.worldjscore.util.AnalyticsTracker;

final class ScoreFlingListener extends GestureDetector.SimpleOnGestureListener {
    private final ScoreActivity activity;
    ScoreFlingListener(ScoreActivity activity) {
        this.activity = activity;
    }
	@Override
	public final boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
        String direction = 0.0f > velocityX ? "Scroll-Right" : "Scroll-Left";
        AnalyticsTracker.sendEvent(activity, "TopBoard", direction, null);
        return super.onFling(e1, e2, velocityX, velocityY);
	}
}
