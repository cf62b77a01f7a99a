/*
 * Success callback for a Team-level toggle; it does nothing because the tap already updated the
 * checkbox, count and favorite sets.
 */
package com.norlezo.worldjscore.android;

import com.android.volley.Response;

final class FavoriteTeamSuccessListener implements Response.Listener {
    final InterestTapListener parent;

    FavoriteTeamSuccessListener(InterestTapListener interestTapListener) {
        this.parent = interestTapListener;
    }

    @Override
    public final void onResponse(Object response) {
    }
}
