/*
 * Handles a failed hockey player-stats request by showing the no-data image inside the given
 * scroll view and hiding the top-scorers progress indicator. The error text is built from a
 * null-safe read of the Volley error's message.
 */
package com.norlezo.worldjscore.android;

import android.widget.ScrollView;

import com.android.volley.Response;
import com.android.volley.VolleyError;

import com.norlezo.worldjscore.util.StringUtils;

final class StatsErrorListener implements Response.ErrorListener {

	final TopScorersActivity activity;

    final ScrollView scrollView;

    StatsErrorListener(TopScorersActivity activity, ScrollView scrollView) {
        this.activity = activity;
        this.scrollView = scrollView;
    }

    public final void onErrorResponse(VolleyError volleyError) {
        StringBuilder sb = new StringBuilder();
        sb.append("HockeyPlayerStatSeason response error:");
        sb.append(volleyError == null ? "" : StringUtils.nullToEmpty(volleyError.getMessage()));

        activity.getLayoutInflater().inflate(R.layout.no_data_image, scrollView);
        TopScorersActivity.hideProgress(activity);
    }
}
