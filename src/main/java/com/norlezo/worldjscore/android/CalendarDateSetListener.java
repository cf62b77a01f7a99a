package com.norlezo.worldjscore.android;

final class CalendarDateSetListener implements com.wdullaer.materialdatetimepicker.date.f {
    final ScoreActivity activity;
    CalendarDateSetListener(ScoreActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a(int year, int monthOfYear, int dayOfMonth) {
        // Forwards the picked date unchanged to the activity.
        activity.onCalendarDateSet(year, monthOfYear, dayOfMonth);
    }

}
