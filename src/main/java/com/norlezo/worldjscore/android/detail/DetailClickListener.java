/*
 * Forwards a tap to MatchDetailFragment.openHighlightVideo. It combines this entry's
 * MatchDetailParams and label with match context that is read from the fragment on each click, so
 * later changes to those fields are picked up.
 */
package com.norlezo.worldjscore.android.detail;

import android.view.View;
import android.widget.TextView;

final class DetailClickListener implements View.OnClickListener {
    final MatchDetailFragment fragment;
    final MatchDetailParams params;
    final TextView label;

    DetailClickListener(MatchDetailFragment fragment, MatchDetailParams params, TextView label) {
        this.fragment = fragment;
        this.params = params;
        this.label = label;
    }

    @Override
    public final void onClick(View view) {
        MatchDetailFragment.openHighlightVideo(this.params, this.label, this.fragment.getActivity(), this.fragment.sport, this.fragment.league, this.fragment.leagueName, this.fragment.gameNumber, this.fragment.homeTeamId, this.fragment.homeTeamName, this.fragment.awayTeamId, this.fragment.awayTeamName);
    }
}
