/*
 * Success path of a statistics request. Each listener remembers the period type and offset it was
 * made for and drops the reply if the activity has since moved on. This keeps a slow old reply
 * from overwriting the panel for a newer choice. Otherwise it binds the JSON through the activity
 * and swaps the progress view for the table.
 */
package com.norlezo.worldjscore.android;

import android.view.View;

import com.android.volley.Response;

import org.json.JSONObject;

/**
 * Fills the statistics panel from /predictStats.json, unless the user has moved to another period
 * since the request went out.
 */
final class ProfileStatsResponseListener implements Response.Listener {
    final NewProfileActivity activity;
    final PeriodType periodType;
    /**
     * The periodOffset in force when the request was sent; it is compared with the activity's
     * current value when the reply arrives.
     */
    final int id;
    final View view;
    final View progress;
    final View tableView;

    ProfileStatsResponseListener(NewProfileActivity activity, PeriodType periodType, int id, View view, View progress, View tableView) {
        this.activity = activity;
        this.periodType = periodType;
        this.id = id;
        this.view = view;
        this.progress = progress;
        this.tableView = tableView;
    }

    @Override
    public final void onResponse(Object response) {
        // Example: a request goes out for WEEK at offset 0, and the user switches to MONTH before
        // the reply. periodType now differs, so the method returns and leaves the views for the
        // newer request to finish.
        if (periodType != activity.periodType || id != activity.periodOffset) {
            return;
        }
        activity.bindStats(view, (JSONObject) response);
        progress.setVisibility(View.GONE);
        tableView.setVisibility(View.VISIBLE);
    }
}
