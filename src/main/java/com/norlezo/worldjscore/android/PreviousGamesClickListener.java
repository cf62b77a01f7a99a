/*
 * When tapped, logs a PreviousGames-Screen event and opens AnalyseActivity for the current game.
 */
package com.norlezo.worldjscore.android;

import android.content.Intent;
import android.view.View;

import com.norlezo.worldjscore.util.FacebookTracker;

final class PreviousGamesClickListener implements View.OnClickListener {
    final DetailActivity activity;

    PreviousGamesClickListener(DetailActivity detailActivity) {
        activity = detailActivity;
    }

    @Override
    public final void onClick(View view) {
        FacebookTracker.sendEvent(activity, "PreviousGames-Screen");
        Intent intent = new Intent(activity, AnalyseActivity.class);
        // Extras carry sport as "item" and gameNumber as "number", plus league, leagueName, both
        // team codes and names, and type, so the analysis screen can load the same game.
        intent.putExtra("item", activity.sport);
        intent.putExtra("number", activity.gameNumber);
        intent.putExtra("league", activity.league);
        intent.putExtra("leagueName", activity.leagueName);
        intent.putExtra("homeTeam", activity.homeTeam);
        intent.putExtra("awayTeam", activity.awayTeam);
        intent.putExtra("homeTeamName", activity.homeTeamName);
        intent.putExtra("awayTeamName", activity.awayTeamName);
        intent.putExtra("type", activity.type);
        activity.startActivity(intent);
    }
}
