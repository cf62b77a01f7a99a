/*
 * Switches the profile result view to the monthly period and logs the choice. A click resets the
 * period offset and sets the type to MONTH on NewProfileActivity, then redraws the date text, the
 * date navigation and the period tabs.
 */
package com.norlezo.worldjscore.android;

import android.view.View;

import com.norlezo.worldjscore.util.AnalyticsTracker;

/**
 * Click listener for the month period button
 */
final class MonthClickListener implements View.OnClickListener {

    private final NewProfileActivity activity;
    private final View periodView;

    MonthClickListener(NewProfileActivity activity, View periodView) {
        this.activity = activity;
        this.periodView = periodView;
    }

    @Override
    public void onClick(View v) {
        // Resetting the offset means that choosing monthly always starts at the current month,
        // whatever offset the previous period type had.
        activity.periodOffset = 0;
        activity.periodType = PeriodType.MONTH;

        activity.updateDateText(activity.dateText, activity.dateLeftButton, activity.dateRightButton);
        activity.updateDateNav();
        activity.updatePeriodTabs(activity.periodOffset, PeriodType.MONTH, periodView);

        AnalyticsTracker.sendEvent(activity, "Profile",
            AnalyticsTracker.joinParts(new String[]{activity.profileSource, "Result", "Monthly"}), null);
    }
}
