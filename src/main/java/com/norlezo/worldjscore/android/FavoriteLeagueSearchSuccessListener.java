/*
 * Success callback for a search-result league toggle; it does nothing because the tap already
 * updated the checkbox and count.
 */
package com.norlezo.worldjscore.android;

import com.android.volley.Response;

final class FavoriteLeagueSearchSuccessListener implements Response.Listener {
    final InterestTapListener parent;

    FavoriteLeagueSearchSuccessListener(InterestTapListener interestTapListener) {
        this.parent = interestTapListener;
    }

    @Override
    public final void onResponse(Object response) {
    }
}
