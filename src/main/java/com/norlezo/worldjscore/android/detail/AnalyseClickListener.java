/*
 * Opens the team analysis screen when a home or away control is tapped. It reads the side from the
 * view's tag and copies the match context from the AnalysisFragment fields into Intent extras.
 * Nothing starts until the fragment's matchData has been filled.
 */
package com.norlezo.worldjscore.android.detail;

import android.content.Intent;
import android.view.View;

import com.norlezo.worldjscore.android.AnalyseActivity;

final class AnalyseClickListener implements View.OnClickListener {
    final AnalysisFragment fragment;

    AnalyseClickListener(AnalysisFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        // The tag must hold integer text. 1 means home and any other number means away, so a tag
        // of "2" sends "away" as "homeAway". A missing tag or non-numeric text throws here.
        int type = Integer.parseInt(view.getTag().toString());
        if (this.fragment.matchData != null) {
            String teamType = type == 1 ? "home" : "away";
            Intent intent = new Intent(this.fragment.getActivity().getApplicationContext(), AnalyseActivity.class);
            intent.putExtra("item", this.fragment.sport);
            intent.putExtra("number", this.fragment.matchNumber);
            intent.putExtra("league", this.fragment.league);
            intent.putExtra("leagueName", this.fragment.leagueName);
            intent.putExtra("homeAway", teamType);
            intent.putExtra("homeTeam", this.fragment.homeTeam);
            intent.putExtra("awayTeam", this.fragment.awayTeam);
            intent.putExtra("homeTeamName", this.fragment.homeTeamName);
            intent.putExtra("awayTeamName", this.fragment.awayTeamName);
            intent.putExtra("type", this.fragment.type);
            this.fragment.startActivity(intent);
        }
    }
}
