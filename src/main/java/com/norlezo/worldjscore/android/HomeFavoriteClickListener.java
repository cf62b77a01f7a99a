/*
 * Click handler that calls DetailActivity.toggleFavoriteTeam with true, the home side;
 * AwayFavoriteClickListener passes false.
 */
package com.norlezo.worldjscore.android;

import android.view.View;

/**
 * Adds or removes the home team of the detail screen as a favourite.
 */
final class HomeFavoriteClickListener implements View.OnClickListener {
    final DetailActivity activity;

    HomeFavoriteClickListener(DetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        DetailActivity.toggleFavoriteTeam(activity, true);
    }
}
