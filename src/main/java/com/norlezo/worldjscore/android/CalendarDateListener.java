package com.norlezo.worldjscore.android;

import com.wdullaer.materialdatetimepicker.date.DatePickerDialog;

/**
 * Forwards the chosen year, month and day, unchanged, to ScoreActivity.onCalendarDateSet for the
 * owning activity.
 */
class CalendarDateListener implements DatePickerDialog.OnDateSetListener {
    private final CalendarClickListener clickListener;
    CalendarDateListener(CalendarClickListener clickListener) {
        this.clickListener = clickListener;
    }
	@Override
	public void onDateSet(DatePickerDialog view, int year, int month, int day) {
        clickListener.activity.onCalendarDateSet(year, month, day);
	}
}
