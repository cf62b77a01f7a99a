/*
 * Error callback for the prediction request that stops the odds fragment's refresh indicator on
 * any failure, before looking at the error itself.
 */
package com.norlezo.worldjscore.android.detail;

import com.android.volley.Response;
import com.android.volley.VolleyError;

final class PredictionErrorListener implements Response.ErrorListener {
    final OddsFragment fragment;

    PredictionErrorListener(OddsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onErrorResponse(VolleyError error) {
        fragment.stopRefreshing();
        if (error != null) {
            error.getMessage();
        }
    }
}
