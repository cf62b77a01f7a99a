/*
 * Handles a goal-ranker response. It parses the JSON into a ranking list, gives that list to the
 * activity for display, and then hides the progress indicator.
 */
package com.norlezo.worldjscore.android;

import java.util.List;

import com.android.volley.Response;
import com.norlezo.worldjscore.util.JsonUtils;

import org.json.JSONObject;

final class GoalRankerListener implements Response.Listener {
    final TopScorersActivity activity;

    GoalRankerListener(TopScorersActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onResponse(Object response) {
        // The cast means the request must deliver a JSON object.
        JSONObject data = (JSONObject) response;
        List rankerList = TopScorersActivity.parseGoalRanks(data);
        String leagueName = JsonUtils.getSafeString(data, "league");
        TopScorersActivity.showGoalRanks(this.activity, rankerList);
        TopScorersActivity.hideProgress(this.activity);
    }
}
