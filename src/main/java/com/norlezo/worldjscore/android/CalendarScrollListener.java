/*
 * Shows the calendar help toast while the calendar list is scrolled. While suppressCalendarScroll
 * is false, a scroll callback only sets it to true, so the toast can come only from a later
 * callback.
 */
package com.norlezo.worldjscore.android;

import android.support.v7.widget.RecyclerView;
import android.widget.Toast;

import com.norlezo.worldjscore.util.ScoreUtils;

final class CalendarScrollListener extends RecyclerView.OnScrollListener {
    final ScoreActivity activity;

    CalendarScrollListener(ScoreActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        if(activity.suppressCalendarScroll) {
            RateDialogPrefs.getInstance();
            // The toast needs position 0 as the first visible item and no stored Clf flag; setting
            // the flag afterwards keeps it from repeating.
            if(!RateDialogPrefs.isClfFlagSet(activity) && activity.calendarLayoutManager.findFirstVisibleItemPosition() == 0) {
                ScoreUtils.showToast(activity, activity.getString(R.string.toast_calendar_help), Toast.LENGTH_LONG);
                RateDialogPrefs.getInstance();
                RateDialogPrefs.setClfFlag(activity, true);
            }
        } else {
            activity.suppressCalendarScroll = true;
        }
    }
}
