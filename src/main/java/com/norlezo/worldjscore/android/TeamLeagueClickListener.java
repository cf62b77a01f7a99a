/*
 * Opens FavoriteTeamLeagueTempActivity with the current team or league favorites and records which
 * list was opened.
 */
package com.norlezo.worldjscore.android;

import android.content.Intent;
import android.view.View;

import com.norlezo.worldjscore.util.AnalyticsTracker;

final class TeamLeagueClickListener implements View.OnClickListener {
    final SetupInterestActivity activity;
    final boolean leagueMode;

    TeamLeagueClickListener(SetupInterestActivity activity, boolean leagueMode) {
        this.activity = activity;
        this.leagueMode = leagueMode;
    }

    @Override
    public final void onClick(View view) {
        Intent intent = new Intent(this.activity, FavoriteTeamLeagueTempActivity.class);
        // The "team" extra is the inverse of leagueMode, so league mode passes false.
        intent.putExtra("team", !this.leagueMode);
        this.activity.startActivity(intent);
        // The label matches the mode: "EnterCurrentLeagueList" in league mode,
        // "EnterCurrentTeamList" otherwise.
        String label = this.leagueMode ? "EnterCurrentLeagueList" : "EnterCurrentTeamList";
        AnalyticsTracker.sendEvent(this.activity, SetupInterestActivity.getTrackerCategory(this.activity), label, null);
    }
}
