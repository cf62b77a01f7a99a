/*
 * Turns a basketball stats response into the match detail sections. Videos, per-team stats and
 * best players are each parsed from the "result" object by static MatchDetailFragment helpers and
 * passed to the matching show method. Loading is hidden first, and refreshing stops last whether
 * or not data arrived.
 */
package com.norlezo.worldjscore.android.detail;

import com.android.volley.Response;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

final class BasketballStatsResponseListener implements Response.Listener {
    final MatchDetailFragment fragment;

    BasketballStatsResponseListener(MatchDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onResponse(Object jsonData) {
        JSONObject data = (JSONObject) jsonData;
        MatchDetailFragment.hideLoading(fragment);
        JSONObject result = null;
        // A response without "result", or with a "result" that is not an object, leaves result
        // null, so no section is parsed or shown.
        if (data.has("result")) {
            try {
                result = data.getJSONObject("result");
            } catch (JSONException e) {
                e.getMessage();
            }
        }
        if (result != null) {
            ArrayList parsedVideos = MatchDetailFragment.parseVideos(result);
            MatchDetailFragment.showHighlights(fragment, parsedVideos);
            // Home and away stats come from separate keys but go to one show call together.
            LinkedHashMap homeStats = MatchDetailFragment.parseBasketballStats(result, "homeStat");
            LinkedHashMap awayStats = MatchDetailFragment.parseBasketballStats(result, "awayStat");
            MatchDetailFragment.showBasketballTeamStats(fragment, homeStats, awayStats);
            List homeBestPlayers = MatchDetailFragment.parseBestPlayers(result, "homePlayer");
            List awayBestPlayers = MatchDetailFragment.parseBestPlayers(result, "awayPlayer");
            MatchDetailFragment.showBasketballBestPlayers(fragment, homeBestPlayers, awayBestPlayers);
        } else {
            new StringBuilder("There is no basketball game stats for [league:").append(fragment.league).append(";number:").append(fragment.gameNumber).append("]");
        }
        fragment.stopRefreshing();
    }
}
