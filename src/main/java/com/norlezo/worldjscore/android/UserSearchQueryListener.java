/*
 * Debounces search typing. Each text change replaces any running timer with a new
 * UserSearchDebounceTimer for the latest text. A submit starts the search at once, unless the
 * query equals the current searchQuery.
 */
package com.norlezo.worldjscore.android;

import android.support.v7.widget.SearchView;

final class UserSearchQueryListener implements SearchView.OnQueryTextListener {
    final UserSearchActivity activity;

    UserSearchQueryListener(UserSearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public final boolean onQueryTextChange(String query) {
        if (this.activity.searchTimer != null) {
            // Cancelling first means only the timer for the newest text can fire.
            this.activity.searchTimer.cancel();
            this.activity.searchTimer = null;
        }

        this.activity.searchTimer = new UserSearchDebounceTimer(this.activity, query);
        this.activity.searchTimer.start();
        // Returning false lets the SearchView run its default handling.
        return false;
    }

    @Override
    public final boolean onQueryTextSubmit(String query) {
        // Submitting the same query again does nothing, and any pending timer is left running.
        if (!query.equals(this.activity.searchQuery)) {
            if (this.activity.searchTimer != null) {
                this.activity.searchTimer.cancel();
                this.activity.searchTimer = null;
            }

            UserSearchActivity.startSearch(this.activity, query);
        }

        return false;
    }
}
