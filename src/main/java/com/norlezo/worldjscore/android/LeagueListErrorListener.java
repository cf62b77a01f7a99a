/*
 * Receives failures of the league-list request. It only builds a text from the error's message,
 * empty when the error or its message is null, and leaves the activity and its views unchanged.
 */
package com.norlezo.worldjscore.android;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.norlezo.worldjscore.util.StringUtils;

class LeagueListErrorListener implements Response.ErrorListener {
    private final ScoreActivity activity;
    LeagueListErrorListener(ScoreActivity activity) {
        this.activity = activity;
    }
    @Override
    public void onErrorResponse(VolleyError error) {
        new StringBuilder("live board league response error:").append(error != null ? StringUtils.nullToEmpty(error.getMessage()) : "");
    }
}
