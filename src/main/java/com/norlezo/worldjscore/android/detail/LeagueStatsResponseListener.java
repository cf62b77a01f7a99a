/*
 * Builds quarter-based detail sections from the response's "result" object. Videos, a timeline
 * grouped by quarter, team stats, key players per side and game info are each parsed and then
 * shown in that order. The result goes to the parsers without a presence check, so they receive
 * whatever JsonUtils.getJSONObject returns for a missing key.
 */
package com.norlezo.worldjscore.android.detail;

import com.android.volley.Response;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

import org.json.JSONObject;

import com.norlezo.worldjscore.util.JsonUtils;

final class LeagueStatsResponseListener implements Response.Listener {
    final MatchDetailFragment fragment;

    LeagueStatsResponseListener(MatchDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onResponse(Object jsonResponse) {
        JSONObject response = (JSONObject) jsonResponse;
        MatchDetailFragment.hideLoading(fragment);
        JSONObject result = JsonUtils.getJSONObject(response, "result");
        ArrayList videos = MatchDetailFragment.parseVideos(result);
        MatchDetailFragment.showHighlights(fragment, videos);
        LinkedHashMap headerInfo = MatchDetailFragment.groupTimelineByQuarter(result);
        MatchDetailFragment.showQuarterTimeline(fragment, headerInfo);
        List teamStats = MatchDetailFragment.parseTeamStats(result);
        MatchDetailFragment.showAmfootballTeamStats(fragment, teamStats);
        // The boolean picks the side: true gives the home rows, false the away rows.
        List homeTeamRows = MatchDetailFragment.parseKeyPlayers(result, true);
        List awayTeamRows = MatchDetailFragment.parseKeyPlayers(result, false);
        MatchDetailFragment.showKeyPlayers(fragment, homeTeamRows, awayTeamRows);
        LinkedHashMap gameInfo = MatchDetailFragment.parseAmfootballGameInfo(result);
        MatchDetailFragment.showGameEnvInfo(fragment, gameInfo);
        fragment.stopRefreshing();
    }
}
