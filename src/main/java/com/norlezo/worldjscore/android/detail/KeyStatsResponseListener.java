/*
 * Fills the baseball detail sections from one response: videos, home and away key stats from
 * "result", and environment info from a top-level "gameInfo". Each parse catches its own failures
 * so the rest still render. All three show calls run even when their data is missing.
 */
package com.norlezo.worldjscore.android.detail;

import com.android.volley.Response;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

final class KeyStatsResponseListener implements Response.Listener {
    final MatchDetailFragment fragment;

    KeyStatsResponseListener(MatchDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onResponse(Object jsonObject) {
        JSONObject resultResponse = (JSONObject) jsonObject;
        MatchDetailFragment.hideLoading(this.fragment);
        // Videos are parsed from the whole response here, not from its "result" object.
        ArrayList parsedVideos = MatchDetailFragment.parseVideos(resultResponse);
        Map keyStats = new HashMap();
        // A missing "result" throws JSONException, which leaves keyStats empty instead of aborting
        // the handler.
        try {
            JSONObject result = resultResponse.getJSONObject("result");
            if (result != null) {
                keyStats.put("awayKeyStat", MatchDetailFragment.parseBaseballStats(result, "awayKeyStat"));
                keyStats.put("homeKeyStat", MatchDetailFragment.parseBaseballStats(result, "homeKeyStat"));
            }
        } catch (JSONException e) {
            e.getMessage();
        } catch (NullPointerException e) {
            e.getMessage();
        }
        // Stays null when "gameInfo" is absent or is not an object, and showGameEnvInfo receives
        // that null.
        LinkedHashMap gameInfo = null;
        try {
            if (resultResponse.has("gameInfo")) {
                gameInfo = MatchDetailFragment.parseBaseballGameInfo(resultResponse.getJSONObject("gameInfo"));
            }
        } catch (JSONException e) {
            e.getMessage();
        }
        MatchDetailFragment.showHighlights(this.fragment, parsedVideos);
        MatchDetailFragment.showBaseballKeyStats(this.fragment, keyStats);
        MatchDetailFragment.showGameEnvInfo(this.fragment, gameInfo);
        this.fragment.stopRefreshing();
    }
}
