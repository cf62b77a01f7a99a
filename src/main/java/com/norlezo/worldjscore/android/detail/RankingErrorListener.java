/*
 * Ends the AnalysisFragment's refresh when the ranking request fails. It calls only stopRefreshing
 * and has no hideLoading step.
 */
package com.norlezo.worldjscore.android.detail;

import com.android.volley.Response;
import com.android.volley.VolleyError;

final class RankingErrorListener implements Response.ErrorListener {
    final AnalysisFragment fragment;

    RankingErrorListener(AnalysisFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onErrorResponse(VolleyError volleyError) {
        this.fragment.stopRefreshing();
        if (volleyError != null) {
            volleyError.getMessage();
        }
    }
}
