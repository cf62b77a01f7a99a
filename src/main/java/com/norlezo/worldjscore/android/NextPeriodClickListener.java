/*
 * Moves the result period one step toward the present and logs it. Offsets are zero or negative,
 * and zero is the current period, so a click does nothing when no period type is set or the offset
 * is already zero. Otherwise it updates the date text, the tabs and the date navigation, and logs
 * a Right event.
 */
package com.norlezo.worldjscore.android;

import android.view.View;

import com.norlezo.worldjscore.util.AnalyticsTracker;

/**
 * Click listener for the next period button
 */
final class NextPeriodClickListener implements View.OnClickListener {

    private final NewProfileActivity activity;
    private final View periodView;

    NextPeriodClickListener(NewProfileActivity activity, View periodView) {
        this.activity = activity;
        this.periodView = periodView;
    }

    @Override
    public void onClick(View v) {
        if (activity.periodType != null && activity.periodOffset != 0) {
            activity.periodOffset++;
            // Caps the offset at zero; for example -3 becomes -2, and -1 becomes 0, the current
            // period.
            activity.periodOffset = Math.min(0, activity.periodOffset);
            activity.updateDateText(activity.dateText, activity.dateLeftButton, activity.dateRightButton);
            activity.updatePeriodTabs(activity.periodOffset, activity.periodType, periodView);

            String period = "";
            // WEEK and MONTH supply the event label; any other type keeps the initial value.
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
                AnalyticsTracker.joinParts(new String[]{activity.profileSource, "Result", "Right", period}), null);
        }
    }
}
