/*
 * Smooth-scrolls the calendar to the last position of the seven-item block holding calendarIndex:
 * index 10 gives 10/7*7+7-1 = 13.
 */
package com.norlezo.worldjscore.android;

final class ScrollToWeekEndRunnable implements Runnable {

	final ScoreActivity activity;

	ScrollToWeekEndRunnable(ScoreActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {

		activity.calendarRecycler.smoothScrollToPosition(activity.calendarIndex/7*7+7-1);

	}
}
