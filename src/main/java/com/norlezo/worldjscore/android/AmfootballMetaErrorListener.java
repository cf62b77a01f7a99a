/*
 * Handles a failed season-metadata request for the top-scorers screen by hiding that activity's
 * progress indicator. The error text is built from the Volley error's message, and a null error or
 * a null message both read as empty.
 */
package com.norlezo.worldjscore.android;

import com.android.volley.Response;
import com.android.volley.VolleyError;

import com.norlezo.worldjscore.util.StringUtils;

 final class AmfootballMetaErrorListener implements Response.ErrorListener {

    final TopScorersActivity activity;

    AmfootballMetaErrorListener(TopScorersActivity activity) {
        this.activity = activity;
    }

    public final void onErrorResponse(VolleyError volleyError) {
        StringBuilder sb = new StringBuilder();
        sb.append("AmfootballPlayerStatSeasonMeta response error:");
        sb.append(volleyError == null ? "" : StringUtils.nullToEmpty(volleyError.getMessage()));
        TopScorersActivity.hideProgress(activity);
    }
}
