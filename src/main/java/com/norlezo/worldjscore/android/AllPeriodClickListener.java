/*
 * Switches the profile result view to the all-time period and logs the choice. A click resets the
 * period offset and type shared on NewProfileActivity, then redraws the date text, the date
 * navigation and the period tabs from that state.
 */
package com.norlezo.worldjscore.android;

import android.view.View;

import com.norlezo.worldjscore.util.AnalyticsTracker;

/**
 * Click listener for the all period button
 */
final class AllPeriodClickListener implements View.OnClickListener {

    private final NewProfileActivity activity;
    private final View periodView;

    AllPeriodClickListener(NewProfileActivity activity, View periodView) {
        this.activity = activity;
        this.periodView = periodView;
    }

    @Override
    public void onClick(View v) {
        // Offset 0 stands for the current period, so the arrow buttons start again from the
        // present after this choice.
        activity.periodOffset = 0;
        activity.periodType = PeriodType.ALL;

        activity.updateDateText(activity.dateText, activity.dateLeftButton, activity.dateRightButton);
        activity.updateDateNav();
        activity.updatePeriodTabs(activity.periodOffset, PeriodType.ALL, periodView);

        AnalyticsTracker.sendEvent(activity, "Profile",
            AnalyticsTracker.joinParts(new String[]{activity.profileSource, "Result", "All"}), null);
    }
}
