/*
 * Handles a player-stat response. It takes the players array from the result object and passes it
 * to the activity for display, along with the target view and the league info captured when the
 * request was made. The progress indicator is hidden afterwards.
 */
package com.norlezo.worldjscore.android;

import com.android.volley.Response;
import com.norlezo.worldjscore.util.JsonUtils;
import com.norlezo.worldjscore.view.ScrollEventView;

import org.json.JSONArray;
import org.json.JSONObject;

final class PlayersResponseListener implements Response.Listener {
    final TopScorersActivity activity;
    final ScrollEventView eventView;
    final JSONObject leagueInfo;

    PlayersResponseListener(TopScorersActivity activity, ScrollEventView eventView, JSONObject leagueInfo) {
        this.activity = activity;
        this.eventView = eventView;
        this.leagueInfo = leagueInfo;
    }

    @Override
    public final void onResponse(Object response) {
        JSONObject responseObj = (JSONObject) response;
        // The array sits under result.players in the response, and both lookups go through
        // JsonUtils.
        JSONArray players = JsonUtils.getJSONArray(JsonUtils.getJSONObject(responseObj, "result"), "players");
        TopScorersActivity.showFootballStats(this.activity, this.eventView, players, this.leagueInfo);
        TopScorersActivity.hideProgress(this.activity);
    }
}
