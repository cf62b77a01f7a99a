/*
 * Opens a date picker on click, starting on the activity's current year, month and day. The picker
 * is limited to the span from the activity's today through seven days later. The chosen date goes
 * to CalendarDateListener, which forwards it to the activity, and each open logs analytics events
 * and a screen view.
 */
package com.norlezo.worldjscore.android;

import android.view.View;

import com.norlezo.worldjscore.util.AnalyticsTracker;
import com.norlezo.worldjscore.util.FacebookTracker;
import com.norlezo.worldjscore.util.ScoreUtils;
import com.wdullaer.materialdatetimepicker.date.DatePickerDialog;

import java.util.Calendar;

class CalendarClickListener implements View.OnClickListener {
    final ScoreActivity activity;
    CalendarClickListener(ScoreActivity activity) {
        this.activity = activity;
    }
	@Override
	public void onClick(View v) {
		// The picker takes zero-based months, as java.util.Calendar does, so activity.month is
		// passed minus one.
		DatePickerDialog dpd = DatePickerDialog.newInstance(new CalendarDateListener(this), activity.year, activity.month - 1, activity.day);

        dpd.setMinDate(activity.today);
        dpd.setThemeDark(false);
        Calendar end = ScoreUtils.getServerCalendar(activity);
        // Adding 7 to the day can pass the month's end; a lenient Calendar rolls it forward, so
        // day 28 of a 30-day month becomes the 5th of the next month.
        end.set(activity.today.get(Calendar.YEAR), activity.today.get(Calendar.MONTH), activity.today.get(Calendar.DAY_OF_MONTH) + 7);
        dpd.setMaxDate(end);
        dpd.show(activity.getFragmentManager(), "calendar");
		AnalyticsTracker.sendEvent(activity, "Calendar", "OpenCalendar", null);
		AnalyticsTracker.sendScreen(activity, "Calendar");
		FacebookTracker.sendEvent(activity, "Calendar-Screen");
	}
}
