/*
 * Smooth-scrolls the calendar one week back and logs a Calendar Arrow-Left analytics event.
 */
package com.norlezo.worldjscore.android;

import android.view.View;

import com.norlezo.worldjscore.util.AnalyticsTracker;

final class PreviousWeekClickListener implements View.OnClickListener {

	final ScoreActivity activity;

	PreviousWeekClickListener(ScoreActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		int firstPosition = activity.calendarLayoutManager.findFirstVisibleItemPosition();
		// The target is the first visible position minus 7, floored at 0: first 20 gives 13, first
		// 3 gives 0.
		int newPosition=Math.max(0, firstPosition-7);

		activity.calendarLayoutManager.smoothScrollToPosition(activity.calendarRecycler,null,newPosition);

		AnalyticsTracker.sendEvent(activity, "Calendar", "Arrow-Left", null);
	}

}
