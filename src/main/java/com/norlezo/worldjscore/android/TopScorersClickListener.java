/*
 * When tapped, logs a TopPlayer-Screen event and opens TopScorersActivity through
 * DetailActivity.openTeamScreen with the string TopScorersFromDetail.
 */
package com.norlezo.worldjscore.android;

import android.view.View;

import com.norlezo.worldjscore.util.FacebookTracker;

final class TopScorersClickListener implements View.OnClickListener {
    final DetailActivity activity;

    TopScorersClickListener(DetailActivity detailActivity) {
        activity = detailActivity;
    }

    @Override
    public final void onClick(View view) {
        FacebookTracker.sendEvent(activity, "TopPlayer-Screen");
        DetailActivity.openTeamScreen(activity, "TopScorersFromDetail", TopScorersActivity.class);
    }
}
