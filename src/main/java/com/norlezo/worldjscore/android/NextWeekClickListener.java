/*
 * Smooth-scrolls the calendar one week forward and logs a Calendar Arrow-Right analytics event.
 */
package com.norlezo.worldjscore.android;

import android.view.View;

import com.norlezo.worldjscore.util.AnalyticsTracker;

final class NextWeekClickListener implements View.OnClickListener {

	final ScoreActivity activity;
	
	NextWeekClickListener(ScoreActivity activity) {
        this.activity = activity;
	}

	@Override
	public void onClick(View v) {
        int lastPosition = activity.calendarLayoutManager.findLastVisibleItemPosition();
        // The target is the last visible position plus 7, capped at 41: last 30 gives 37, last 38
        // gives 41.
        int newPosition=Math.min(41, lastPosition+7);

        activity.calendarLayoutManager.smoothScrollToPosition(activity.calendarRecycler,null,newPosition);

        AnalyticsTracker.sendEvent(activity, "Calendar", "Arrow-Right", null);
	}
}
