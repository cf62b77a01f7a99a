/*
 * Click handler that calls DetailActivity.toggleFavoriteTeam with false, the away side;
 * HomeFavoriteClickListener passes true for the home side.
 */
package com.norlezo.worldjscore.android;

import android.view.View;

/**
 * Adds or removes the away team of the detail screen as a favourite.
 */
final class AwayFavoriteClickListener implements View.OnClickListener {
    final DetailActivity activity;

    AwayFavoriteClickListener(DetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        DetailActivity.toggleFavoriteTeam(activity, false);
    }
}
