/*
 * Handles a failed key stats request by hiding loading and then stopping the MatchDetailFragment's
 * refresh, so the detail screen leaves its loading state after an error.
 */
package com.norlezo.worldjscore.android.detail;

import com.android.volley.Response;
import com.android.volley.VolleyError;

final class KeyStatsErrorListener implements Response.ErrorListener {
    final MatchDetailFragment fragment;

    KeyStatsErrorListener(MatchDetailFragment fragment) {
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
