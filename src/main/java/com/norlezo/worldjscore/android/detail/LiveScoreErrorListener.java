/*
 * Error callback for the live-score request that builds a text describing the failure from the
 * error's message, using empty text when the error is null.
 */
package com.norlezo.worldjscore.android.detail;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.norlezo.worldjscore.util.StringUtils;

final class LiveScoreErrorListener implements Response.ErrorListener {
    final LiveScoreFragment owner;

    LiveScoreErrorListener(LiveScoreFragment owner) {
        this.owner = owner;
    }

    @Override
    public final void onErrorResponse(VolleyError error) {
        String detail = error == null ? "" : StringUtils.nullToEmpty(error.getMessage());
        new StringBuilder().append("Livescore update response error:").append(detail);
    }
}
