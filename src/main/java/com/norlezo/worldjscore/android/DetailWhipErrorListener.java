/*
 * Error callback for the score update request: it reads the Volley error message and leaves the
 * detail screen unchanged, so the previous score stays shown.
 */
package com.norlezo.worldjscore.android;

import com.android.volley.Response;
import com.android.volley.VolleyError;

final class DetailWhipErrorListener implements Response.ErrorListener {
    final DetailScoreUpdateRunnable parent;

    DetailWhipErrorListener(DetailScoreUpdateRunnable detailScoreUpdateRunnable) {
        parent = detailScoreUpdateRunnable;
    }

    @Override
    public final void onErrorResponse(VolleyError volleyError) {
        if (volleyError != null) {
            volleyError.getMessage();
        }
    }
}
