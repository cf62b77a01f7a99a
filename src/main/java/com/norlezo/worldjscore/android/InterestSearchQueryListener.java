/*
 * Search box listener for the interest setup screen. Both callbacks share activity.guideState as
 * the single pending timer: they cancel the old timer, build a SearchDebounceTimer with the
 * current isLeague flag and text, store it, then start it.
 */
package com.norlezo.worldjscore.android;

import android.support.v7.widget.SearchView;

/**
 * Every text change or submit cancels any pending SearchDebounceTimer and starts a new one for the
 * latest text.
 */
final class InterestSearchQueryListener implements SearchView.OnQueryTextListener {
    final SetupInterestActivity activity;

    InterestSearchQueryListener(SetupInterestActivity activity) {
        this.activity = activity;
    }

    @Override
    public final boolean onQueryTextChange(String newText) {
        if (this.activity.guideState != null) {
            // Cancelling first means only the latest text can reach the search. For example,
            // typing a, ab and abc quickly leaves only the abc timer running.
            this.activity.guideState.cancel();
        }
        // isLeague is read at this moment, so a later change of that flag affects only later
        // timers.
        this.activity.guideState = new SearchDebounceTimer(this.activity, this.activity.isLeague, newText);
        this.activity.guideState.start();
        // Returning false lets SearchView perform its default action, such as showing suggestions.
        return false;
    }

    @Override
    public final boolean onQueryTextSubmit(String query) {
        // Submit goes through the same timer and does not search immediately.
        if (this.activity.guideState != null) {
            this.activity.guideState.cancel();
        }
        this.activity.guideState = new SearchDebounceTimer(this.activity, this.activity.isLeague, query);
        this.activity.guideState.start();
        // Returning false again leaves the SearchView's own submit handling in place.
        return false;
    }
}
