/*
 * Returns the picked date to the caller as year, month and day extras and closes the calendar
 * screen. This happens only when the pick differs from the date the activity holds.
 */
package com.norlezo.worldjscore.android;

import android.app.Activity;
import android.content.Intent;
import android.widget.CalendarView;

final class CalendarDateChangeListener implements CalendarView.OnDateChangeListener{
    @Override
    public final void onSelectedDayChange(CalendarView view, int year, int month, int dayOfMonth) {
        if (activity.year != year || activity.month != month || activity.day != dayOfMonth) {
            final Intent intent = new Intent();
            intent.putExtra("year", year);
            // CalendarView months start at 0, so the extra is shifted by one: picking March
            // arrives here as 2 and is sent as 3.
            intent.putExtra("month", month + 1);
            intent.putExtra("day", dayOfMonth);
            activity.setResult(Activity.RESULT_OK, intent);
            activity.finish();
        }
    }

    CalendarDateChangeListener(CalendarActivity activity){
        this.activity = activity;
    }
    final CalendarActivity activity;
}
