/*
 * Enters search mode on SetupInterestActivity. It cancels any running guide, marks the screen as
 * refreshing and enlarges the list's bottom padding. It clears the title, then starts a search
 * with an empty query and records an analytics event.
 */
package com.norlezo.worldjscore.android;

import android.view.View;

import com.norlezo.worldjscore.util.AnalyticsTracker;

final class SearchClickListener implements View.OnClickListener {
    final SetupInterestActivity activity;

    SearchClickListener(SetupInterestActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        // guideState may be null when no guide is active, so it is cancelled only when present.
        if (this.activity.guideState != null) this.activity.guideState.cancel();
        this.activity.updateProgressLayout(SetupInterestActivity.markRefreshing(this.activity));
        // The bottom padding is six times padding_listview_bottom; for example, a 10px dimension
        // gives 60px.
        this.activity.listView.setPadding(0, 0, 0, this.activity.getResources().getDimensionPixelSize(R.dimen.padding_listview_bottom) * 6);
        SetupInterestActivity.clearTitle(this.activity);
        // An empty query in the current league or team mode; the true flag is passed through to
        // searchInterest.
        SetupInterestActivity.searchInterest(this.activity, this.activity.isLeague, "", true);
        // The label is built from list type, "EnterSearch" and interest type, in that order.
        String[] parts = new String[] { this.activity.getListTypeName(), "EnterSearch", this.activity.getInterestTypeName() };
        String label = AnalyticsTracker.joinParts(parts);
        AnalyticsTracker.sendEvent(this.activity, SetupInterestActivity.getTrackerCategory(this.activity), label, null);
    }
}
