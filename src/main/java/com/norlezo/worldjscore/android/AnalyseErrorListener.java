/*
 * Hides AnalyseActivity's progress bar when a network request started there fails, if the bar
 * exists, so the loading indicator does not stay on screen after the error.
 */
package com.norlezo.worldjscore.android;

import android.view.View;

import com.android.volley.Response;
import com.android.volley.VolleyError;

final class AnalyseErrorListener implements Response.ErrorListener {
    AnalyseErrorListener(final AnalyseActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public final void onErrorResponse(final VolleyError error) {
        if (null != error) {
            error.getMessage();
        }
        // The null check lets the same listener serve a layout where the activity has no progress
        // bar.
        if (null != this.activity.progressBar) {
            this.activity.progressBar.setVisibility(View.GONE);
        }
    }
    
    final AnalyseActivity activity;
}
