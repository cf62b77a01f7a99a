package com.norlezo.worldjscore.android;

import com.wdullaer.materialdatetimepicker.date.f;

/**
 * Forwards the chosen year, month and day, unchanged, to ScoreActivity.onDateSelected for the
 * owning activity.
 */
class CalendarDateListener implements f {
    private final CalendarClickListener clickListener;
    CalendarDateListener(CalendarClickListener clickListener) {
        this.clickListener = clickListener;
    }
	@Override
	public void a(int year, int month, int day) {
        ScoreActivity.onDateSelected(clickListener.activity, year, month, day);
	}
}
