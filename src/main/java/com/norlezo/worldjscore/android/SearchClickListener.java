package com.norlezo.worldjscore.android;

import android.view.View;

import com.norlezo.worldjscore.util.AnalyticsTracker;

/**
 * Enters search mode. It stops any pending search timer, updates progress, pads the list bottom
 * and refreshes with an empty query.
 */
final class SearchClickListener implements View.OnClickListener {
    final SetupInterestActivity activity;

    SearchClickListener(SetupInterestActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        this.activity.cancelSearchTimer();
        this.activity.updateProgressLayout(this.activity.refreshing);
        // The bottom padding is six times padding_listview_bottom, e.g. 16px gives 96px.
        this.activity.listView.setPadding(0, 0, 0, this.activity.getResources().getDimensionPixelSize(R.dimen.padding_listview_bottom) * 6);
        this.activity.enterSearchMode();
        this.activity.refreshAction(this.activity.isLeague, "", true);
        String[] parts = new String[] { this.activity.getListTypeName(), "EnterSearch", this.activity.getInterestTypeName() };
        // The event label is joined from the list type, "EnterSearch" and the interest type.
        String label = AnalyticsTracker.joinParts(parts);
        AnalyticsTracker.sendEvent(this.activity, this.activity.getScreenName(), label, null);
    }
}
