/*
 * Success callback for a browse-list league toggle; it does nothing because the tap already
 * updated the checkbox, count and favorite sets.
 */
package com.norlezo.worldjscore.android;

import com.android.volley.Response;

final class FavoriteLeagueSuccessListener implements Response.Listener {
    final InterestTapListener parent;

    FavoriteLeagueSuccessListener(InterestTapListener interestTapListener) {
        this.parent = interestTapListener;
    }

    @Override
    public final void onResponse(Object response) {
    }
}
