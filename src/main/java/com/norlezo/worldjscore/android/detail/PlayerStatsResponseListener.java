/*
 * Renders the soccer detail sections from the response's "result" object: videos, the event
 * timeline, match stats and game info, each shown right after it is parsed. Refreshing always
 * stops at the end, but loading is hidden only when "result" is present.
 */
package com.norlezo.worldjscore.android.detail;

import com.android.volley.Response;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

final class PlayerStatsResponseListener implements Response.Listener {
    final MatchDetailFragment fragment;

    PlayerStatsResponseListener(MatchDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onResponse(Object jsonResponse) {
        JSONObject bodyResponse = (JSONObject) jsonResponse;
        JSONObject result = null;
        if (bodyResponse.has("result")) {
            MatchDetailFragment.hideLoading(this.fragment);
            try {
                // If "result" is not an object, the error is swallowed and the helpers below are
                // called with null.
                result = bodyResponse.getJSONObject("result");
            } catch (JSONException e) {
                e.getMessage();
            }
            ArrayList parsedVideos = MatchDetailFragment.parseVideos(result);
            MatchDetailFragment.showHighlights(this.fragment, parsedVideos);
            List events = MatchDetailFragment.parseGameEvents(result);
            MatchDetailFragment.showSoccerTimeline(this.fragment, events);
            List parsedMatchStats = MatchDetailFragment.parseMatchStats(result);
            MatchDetailFragment.showSoccerStats(this.fragment, parsedMatchStats);
            LinkedHashMap restObj = MatchDetailFragment.parseSoccerGameInfo(result);
            MatchDetailFragment.showGameEnvInfo(this.fragment, restObj);
        }
        this.fragment.stopRefreshing();
    }
}
