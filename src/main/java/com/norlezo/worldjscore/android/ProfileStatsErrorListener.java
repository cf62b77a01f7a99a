/*
 * Error path of the profile statistics request. It hides the progress view, shows the table again
 * with whatever it held before and reports through ScoreUtils.showErrorResponse with the "Profile"
 * and "Stats" labels. Unlike the response listener, it does not check the current period, so a
 * late error still changes the views' visibility.
 */
package com.norlezo.worldjscore.android;

import android.view.View;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.norlezo.worldjscore.util.ScoreUtils;

/**
 * A failed statistics load shows the error and puts the table back as it was.
 */
final class ProfileStatsErrorListener implements Response.ErrorListener {
    final NewProfileActivity activity;
    final View progress;
    final View tableView;

    ProfileStatsErrorListener(NewProfileActivity activity, View progress, View tableView) {
        this.activity = activity;
        this.progress = progress;
        this.tableView = tableView;
    }

    @Override
    public final void onErrorResponse(VolleyError error) {
        progress.setVisibility(View.GONE);
        tableView.setVisibility(View.VISIBLE);
        ScoreUtils.showErrorResponse(activity, error, "Profile", "Stats");
    }
}
