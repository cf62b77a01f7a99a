/*
 * Opens the full highlight list from the match detail screen. The parsed videos and the league,
 * game and team identifiers go into extras for HighlightActivity, which is started for a result
 * with request code 2. The same identifiers are then sent as one analytics event.
 */
package com.norlezo.worldjscore.android.detail;

import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.view.View;

import com.norlezo.worldjscore.android.HighlightActivity;
import com.norlezo.worldjscore.util.AnalyticsTracker;

import java.util.ArrayList;

final class HighlightClickListener implements View.OnClickListener {
    final MatchDetailFragment fragment;
    final ArrayList videos;
    final FragmentActivity activity;

    HighlightClickListener(MatchDetailFragment fragment, ArrayList videos, FragmentActivity activity) {
        this.fragment = fragment;
        this.videos = videos;
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        Intent i = new Intent(this.fragment.getActivity(), HighlightActivity.class);
        i.putExtra("item", this.fragment.sport);
        i.putExtra("league", this.fragment.league);
        i.putExtra("leagueName", this.fragment.leagueName);
        i.putExtra("number", this.fragment.gameNumber);
        i.putExtra("homeTeam", this.fragment.homeTeamId);
        i.putExtra("awayTeam", this.fragment.awayTeamId);
        i.putExtra("homeTeamName", this.fragment.homeTeamName);
        i.putExtra("awayTeamName", this.fragment.awayTeamName);
        // Passed as a Serializable extra, so every element must be serializable or writing the
        // extras throws.
        i.putExtra("videoList", this.videos);
        this.fragment.startActivityForResult(i, 2);
        // Parameters are joined in this order: sport, game number, league, league name, home id,
        // home name, away id, away name.
        AnalyticsTracker.sendEvent(this.activity, "Detail", "HighLightVideoClickSeeMore", AnalyticsTracker.joinParts(new String[]{this.fragment.sport, this.fragment.gameNumber, this.fragment.league, this.fragment.leagueName, this.fragment.homeTeamId, this.fragment.homeTeamName, this.fragment.awayTeamId, this.fragment.awayTeamName}));
    }
}
