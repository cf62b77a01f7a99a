package com.norlezo.worldjscore.android;

import android.view.View;

import com.norlezo.worldjscore.util.AnalyticsTracker;

/**
 * Click listener that opens the odds type search.
 */
final class OddsTypeSearchClickListener implements View.OnClickListener {

    private final NewProfileActivity activity;

    OddsTypeSearchClickListener(NewProfileActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        AnalyticsTracker.sendEvent(activity, "Profile",
            AnalyticsTracker.joinParts(new String[]{activity.profileSource, "List", "OpenOddsTypeSearch"}), null);

        // Search kind 2 selects the odds type search; ItemSearchClickListener passes 0 to the same
        // showFilterPopup call.
        activity.showFilterPopup(2);
    }
}
