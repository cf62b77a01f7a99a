/*
 * Handles the analysis response. It records whether a ranking exists, sets up the detail banner,
 * parses the analysis into matchData and rebuilds the analysis views. Filling matchData here is
 * what lets AnalyseClickListener open the team analysis screen.
 */
package com.norlezo.worldjscore.android.detail;

import android.view.ViewGroup;

import com.android.volley.Response;
import com.norlezo.worldjscore.android.R;
import com.norlezo.worldjscore.android.ads.FormAndAnalysisFactory;
import com.norlezo.worldjscore.util.JsonUtils;
import com.norlezo.worldjscore.util.ScoreUtils;

import org.json.JSONObject;

final class RankingResponseListener implements Response.Listener {
    RankingResponseListener(AnalysisFragment analysisFragment) {
        fragment = analysisFragment;
    }

    final AnalysisFragment fragment;

    @Override
    public final void onResponse(Object jsonObject) {
        JSONObject rankingResponse = (JSONObject) jsonObject;
        // Stored before the banner setup, which takes it as its last argument.
        this.fragment.isLoaded = JsonUtils.getBoolean(rankingResponse, "rankingExist");
        // The banner is skipped when the root view is null or when the fragment was opened with
        // "fromPrediction" set.
        if (this.fragment.rootView != null && !this.fragment.getArguments().getBoolean("fromPrediction")) {
            ScoreUtils.setupDetailBanner(this.fragment.getActivity(), (ViewGroup) this.fragment.rootView.findViewById(R.id.banner), this.fragment.sport, this.fragment.league, this.fragment.matchNumber, this.fragment.leagueName, this.fragment.isLoaded);
        }
        this.fragment.matchData = FormAndAnalysisFactory.parseAnalysis(rankingResponse, this.fragment.sport, this.fragment.homeTeam, this.fragment.awayTeam);
        AnalysisFragment.buildAnalysisViews(this.fragment);
        this.fragment.stopRefreshing();
    }
}
