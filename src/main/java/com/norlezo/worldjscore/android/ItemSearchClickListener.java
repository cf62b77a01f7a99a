package com.norlezo.worldjscore.android;

import android.view.View;

import com.norlezo.worldjscore.util.AnalyticsTracker;

/**
 * Click listener that opens the item search.
 */
final class ItemSearchClickListener implements View.OnClickListener {

    private final NewProfileActivity activity;

    ItemSearchClickListener(NewProfileActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        AnalyticsTracker.sendEvent(activity, "Profile",
            AnalyticsTracker.joinParts(new String[]{activity.profileSource, "List", "OpenItemSearch"}), null);

        // Search kind 0 selects the item search; the odds type search passes 2 to the same
        // showFilterPopup call.
        activity.showFilterPopup(0);
    }
}
