/*
 * Opens the prediction card screen from the profile list with the customStatusBar flag set. It
 * starts that screen for a result under request code 11, then logs an OpenPredictionCard event
 * under the profile source.
 */
package com.norlezo.worldjscore.android;

import android.content.Intent;
import android.view.View;

import com.norlezo.worldjscore.util.AnalyticsTracker;

/**
 * Click listener that opens the prediction card
 */
final class PredictionCardClickListener implements View.OnClickListener {

    private final NewProfileActivity activity;

    PredictionCardClickListener(NewProfileActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(activity, PredictionCardActivity.class);
        intent.putExtra("customStatusBar", true);

        // Request code 11 lets the activity tell this screen's result apart from the league
        // search, which uses 13.
        activity.startActivityForResult(intent, 11);

        AnalyticsTracker.sendEvent(activity, "Profile",
            AnalyticsTracker.joinParts(new String[]{activity.profileSource, "List", "OpenPredictionCard"}), null);
    }
}
