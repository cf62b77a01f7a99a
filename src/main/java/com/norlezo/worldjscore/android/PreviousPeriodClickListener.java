/*
 * Moves the result period one step into the past and logs it. Unlike the next button it has no
 * lower bound: each click while a period type is set lowers the offset by one, for example 0 to -1
 * to -2. It then refreshes the date text, the tabs and the navigation and logs a Left event.
 */
package com.norlezo.worldjscore.android;

import android.view.View;

import com.norlezo.worldjscore.util.AnalyticsTracker;

/**
 * Click listener for the previous period button
 */
final class PreviousPeriodClickListener implements View.OnClickListener {

    private final NewProfileActivity activity;
    private final View periodView;

    PreviousPeriodClickListener(NewProfileActivity activity, View periodView) {
        this.activity = activity;
        this.periodView = periodView;
    }

    @Override
    public void onClick(View v) {
        if (activity.periodType != null) {
            activity.periodOffset--;
            activity.updateDateText(activity.dateText, activity.dateLeftButton, activity.dateRightButton);
            activity.updatePeriodTabs(activity.periodOffset, activity.periodType, periodView);

            String period = "";
            // WEEK and MONTH name the event; other types keep the initial label.
            switch(activity.periodType) {
                case WEEK:
                    period = "Weekly";
                    break;
                case MONTH:
                    period = "Monthly";
                    break;
            }

            activity.updateDateNav();

            AnalyticsTracker.sendEvent(activity, "Profile",
                AnalyticsTracker.joinParts(new String[]{activity.profileSource, "Result", "Left", period}), null);
        }
    }
}
