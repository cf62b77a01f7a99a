/*
 * When tapped, logs a TeamStandingDetail-Screen event and opens StandingsActivity through
 * DetailActivity.openTeamScreen with the string StandingFromDetail.
 */
package com.norlezo.worldjscore.android;

import android.view.View;

import com.norlezo.worldjscore.util.FacebookTracker;

final class StandingsClickListener implements View.OnClickListener {
    final DetailActivity activity;

    StandingsClickListener(DetailActivity detailActivity) {
        activity = detailActivity;
    }

    @Override
    public final void onClick(View view) {
        FacebookTracker.sendEvent(activity, "TeamStandingDetail-Screen");
        DetailActivity.openTeamScreen(activity, "StandingFromDetail", StandingsActivity.class);
    }
}
