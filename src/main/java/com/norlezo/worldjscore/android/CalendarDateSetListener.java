/*
 * Passes the year, month and day picked in the material date picker dialog straight to
 * ScoreActivity.onCalendarDateSet, with no checks or changes of its own.
 */
package com.norlezo.worldjscore.android;

final class CalendarDateSetListener implements com.wdullaer.materialdatetimepicker.date.DatePickerDialog.OnDateSetListener {
    final ScoreActivity activity;
    CalendarDateSetListener(ScoreActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDateSet(com.wdullaer.materialdatetimepicker.date.DatePickerDialog view, int year, int monthOfYear, int dayOfMonth) {
        activity.onCalendarDateSet(year, monthOfYear, dayOfMonth);
    }

}
