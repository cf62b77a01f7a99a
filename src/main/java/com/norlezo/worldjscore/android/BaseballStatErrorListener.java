/*
 * Handles a failed baseball stat-season request by inflating the no-data image into the given
 * scroll view and hiding the top-scorers progress indicator. The error text is built from a
 * null-safe read of the Volley error's message.
 */
package com.norlezo.worldjscore.android;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.norlezo.worldjscore.view.ScrollEventView;

import com.norlezo.worldjscore.util.StringUtils;

 final class BaseballStatErrorListener implements Response.ErrorListener {

    final TopScorersActivity activity;

    final ScrollEventView scrollView;

    BaseballStatErrorListener(TopScorersActivity activity, ScrollEventView scrollView) {
        this.activity = activity;
        this.scrollView = scrollView;
    }

    public final void onErrorResponse(VolleyError error) {
    	new StringBuilder().append("Baseball Stat Season response error:").append(error == null ? "" : StringUtils.nullToEmpty(error.getMessage()));
    	// The placeholder is inflated with the scroll view as its root, so it is attached there
    	// directly.
    	activity.getLayoutInflater().inflate(R.layout.no_data_image, scrollView);
    	TopScorersActivity.hideProgress(activity);
    }
}
