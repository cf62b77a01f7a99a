/*
 * Shows the prediction history: a click asks NewProfileActivity to switch the result tab to the
 * HISTORY list type on its prediction list view, then logs a List/History event prefixed with the
 * profile source.
 */
package com.norlezo.worldjscore.android;

import android.view.View;

import com.norlezo.worldjscore.util.AnalyticsTracker;

/**
 * Click listener for the history list
 */
final class HistoryClickListener implements View.OnClickListener {

    private final NewProfileActivity activity;

    HistoryClickListener(NewProfileActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.switchResultTab(ProfileListType.HISTORY, activity.predictionListView);
        AnalyticsTracker.sendEvent(activity, "Profile",
            AnalyticsTracker.joinParts(new String[]{activity.profileSource, "List", "History"}), null);
    }
}
