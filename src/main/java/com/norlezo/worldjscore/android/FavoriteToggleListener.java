/*
 * Flips the favourite state after a successful favourite request: "N" becomes "Y" with a filled
 * star, and any other value becomes "N" with an outline star.
 */
package com.norlezo.worldjscore.android;

import android.view.MenuItem;

import com.android.volley.Response;

final class FavoriteToggleListener implements Response.Listener {
    final MenuItem menuItem;
    final DetailActivity activity;

    FavoriteToggleListener(DetailActivity detailActivity, MenuItem menuItem) {
        activity = detailActivity;
        this.menuItem = menuItem;
    }

    @Override
    public final void onResponse(Object obj) {
        // The response body is not read; the toggle depends only on the local favoriteYn value.
        if (activity.favoriteYn.equals("N")) {
            activity.favoriteYn = "Y";
            menuItem.setIcon(R.drawable.ic_star_white_24dp);
            return;
        }
        activity.favoriteYn = "N";
        menuItem.setIcon(R.drawable.ic_star_outline_white_24dp);
    }
}
