/*
 * Error callback for DetailActivity requests: it calls onHide on the activity, then reads the
 * error message without using it further.
 */
package com.norlezo.worldjscore.android;

import com.android.volley.Response;
import com.android.volley.VolleyError;

final class DetailErrorListener implements Response.ErrorListener {
    final DetailActivity activity;

    DetailErrorListener(DetailActivity detailActivity) {
        activity = detailActivity;
    }

    @Override
    public final void onErrorResponse(VolleyError volleyError) {
        // Runs before the null check, so onHide happens on every failure.
        activity.onHide();
        if (volleyError != null) {
            volleyError.getMessage();
        }
    }
}
