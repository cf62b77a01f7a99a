/*
 * Handles a failed request for the profile prediction list. It hides the loading view, shows the
 * league, item and odds type filters again, and under the activity's lock clears the loading flag
 * so that scrolling can request again. A failure on page 3 leaves page at 2, and a failure on page
 * 1 keeps it at 1.
 */
package com.norlezo.worldjscore.android;

import android.view.View;

import com.android.volley.Response;
import com.android.volley.VolleyError;

/**
 * Error listener for the profile prediction list
 */
final class ProfileListErrorListener implements Response.ErrorListener {

    private final NewProfileActivity activity;
    private final View loadingView;

    ProfileListErrorListener(NewProfileActivity activity, View loadingView) {
        this.activity = activity;
        this.loadingView = loadingView;
    }

    @Override
    public void onErrorResponse(VolleyError volleyError) {
        if (volleyError != null) {
            volleyError.toString();
        }

        loadingView.setVisibility(View.GONE);

        activity.filterLeague.setVisibility(View.VISIBLE);
        activity.filterItem.setVisibility(View.VISIBLE);
        activity.filterOddsType.setVisibility(View.VISIBLE);

        synchronized (activity.lock) {
            activity.loading = false;
            // Step back to the page that failed to load
            activity.page = Math.max(activity.page - 1, 1);
        }
    }
}
