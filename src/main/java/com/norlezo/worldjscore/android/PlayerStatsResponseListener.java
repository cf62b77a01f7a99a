/*
 * Receives a baseball player-stats reply and parses it through the activity into a list of rows.
 * It then posts the list, together with this listener's view, category and flag, to the UI thread
 * for rendering.
 */
package com.norlezo.worldjscore.android;

import com.android.volley.Response;
import com.norlezo.worldjscore.view.ScrollEventView;

import java.util.List;

import org.json.JSONObject;

 final class PlayerStatsResponseListener implements Response.Listener {

    final TopScorersActivity activity;

    final ScrollEventView view;

    final Enum category;

    final boolean flag;

    PlayerStatsResponseListener(TopScorersActivity activity, ScrollEventView scrollEventView, Enum enumValue, boolean flag) {
        this.activity = activity;
        this.view = scrollEventView;
        this.category = enumValue;
        this.flag = flag;
    }

    public final void onResponse(Object response) {
        JSONObject responseJson = (JSONObject) response;
        List parsedList = activity.parseBaseballPlayers(responseJson);
        // Parsing runs on the callback's thread; only the view work is posted with runOnUiThread.
        activity.runOnUiThread(new PlayerStatsRenderRunnable(this, parsedList));
    }
}
