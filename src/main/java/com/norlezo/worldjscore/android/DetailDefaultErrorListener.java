/*
 * Error callback for DetailActivity requests that only reads the Volley error message, so nothing
 * on the screen changes when a request fails.
 */
package com.norlezo.worldjscore.android;

import com.android.volley.Response;
import com.android.volley.VolleyError;

final class DetailDefaultErrorListener implements Response.ErrorListener {
    final DetailActivity activity;

    DetailDefaultErrorListener(DetailActivity detailActivity) {
        activity = detailActivity;
    }

    @Override
    public final void onErrorResponse(VolleyError volleyError) {
        if (volleyError != null) {
            volleyError.getMessage();
        }
    }
}
