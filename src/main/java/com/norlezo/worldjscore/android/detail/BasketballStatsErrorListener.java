/*
 * Handles a failed basketball stats request by hiding the MatchDetailFragment's loading state and
 * then stopping its refresh, so the screen does not stay in a loading state after an error.
 */
package com.norlezo.worldjscore.android.detail;

import com.android.volley.Response;
import com.android.volley.VolleyError;

final class BasketballStatsErrorListener implements Response.ErrorListener {
    final MatchDetailFragment fragment;

    BasketballStatsErrorListener(MatchDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onErrorResponse(VolleyError volleyError) {
        MatchDetailFragment.hideLoading(this.fragment);
        this.fragment.stopRefreshing();
        if (volleyError != null) {
            volleyError.getMessage();
        }
    }
}
