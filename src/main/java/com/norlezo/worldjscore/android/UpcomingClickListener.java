/*
 * Shows the upcoming predictions: a click asks NewProfileActivity to switch the result tab to the
 * WAIT list type on its prediction list view, then logs a List/Upcoming event prefixed with the
 * profile source.
 */
package com.norlezo.worldjscore.android;

import android.view.View;

import com.norlezo.worldjscore.util.AnalyticsTracker;

/**
 * Click listener for the upcoming list
 */
final class UpcomingClickListener implements View.OnClickListener {

    private final NewProfileActivity activity;

    UpcomingClickListener(NewProfileActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.switchResultTab(ProfileListType.WAIT, activity.predictionListView);
        AnalyticsTracker.sendEvent(activity, "Profile",
            AnalyticsTracker.joinParts(new String[]{activity.profileSource, "List", "Upcoming"}), null);
    }
}
