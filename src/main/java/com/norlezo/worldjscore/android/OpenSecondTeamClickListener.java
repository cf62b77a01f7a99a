/*
 * Opens TeamActivity for the away team of the game shown in DetailActivity. The intent extras
 * carry that team's id, name and SNS URL, plus the sport, league, league name and game number.
 */
package com.norlezo.worldjscore.android;

import android.content.Intent;
import android.view.View;

final class OpenSecondTeamClickListener implements View.OnClickListener {
    OpenSecondTeamClickListener(final DetailActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public final void onClick(final View v) {
        Intent intent = new Intent(this.activity, TeamActivity.class);
        intent.putExtra("team", this.activity.awayTeam);
        intent.putExtra("teamName", this.activity.awayTeamName);
        intent.putExtra("item", this.activity.sport);
        // awayTeamSns must be set before the first click, because its URL is read here without a
        // null check.
        intent.putExtra("teamInfo", this.activity.awayTeamSns.getSnsUrl());
        intent.putExtra("league", this.activity.league);
        intent.putExtra("leagueName", this.activity.leagueName);
        intent.putExtra("number", this.activity.gameNumber);
        this.activity.startActivity(intent);
    }
    
    final DetailActivity activity;
}
