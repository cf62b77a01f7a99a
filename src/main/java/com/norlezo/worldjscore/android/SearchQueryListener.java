/*
 * Re-filters the league list on every text change and again on submit through
 * LeagueSearchActivity.filterLeagues; returning false from both leaves the SearchView's default
 * handling in place.
 */
package com.norlezo.worldjscore.android;

import android.support.v7.widget.SearchView;

final class SearchQueryListener implements SearchView.OnQueryTextListener {
    final LeagueSearchActivity activity;

    SearchQueryListener(final LeagueSearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public final boolean onQueryTextChange(final String query) {
        LeagueSearchActivity.filterLeagues(activity, query);
        return false;
    }

    @Override
    public final boolean onQueryTextSubmit(final String query) {
        LeagueSearchActivity.filterLeagues(activity, query);
        return false;
    }
}
