/*
 * Error callback for a request made by PickUserListActivity. On failure it only hides the progress
 * bar. The list stays as it was and no error is shown.
 */
package com.norlezo.worldjscore.android;

import android.view.View;
import android.widget.ProgressBar;

import com.android.volley.Response;
import com.android.volley.VolleyError;

final class PickUserErrorListener implements Response.ErrorListener {
    final PickUserListActivity activity;
    final ProgressBar progressBar;

    PickUserErrorListener(PickUserListActivity pickUserListActivity, ProgressBar progressBar) {
        this.activity = pickUserListActivity;
        this.progressBar = progressBar;
    }

    @Override
    public final void onErrorResponse(VolleyError error) {
        this.progressBar.setVisibility(View.GONE);
    }
}
