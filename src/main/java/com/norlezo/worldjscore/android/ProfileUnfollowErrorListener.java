/*
 * Receives the Volley error of a failed unfollow request; the null check accepts a null error
 * without throwing, and no state is changed.
 */
package com.norlezo.worldjscore.android;

import com.android.volley.Response;
import com.android.volley.VolleyError;

/**
 * Unfollow error response listener
 */
final class ProfileUnfollowErrorListener implements Response.ErrorListener {

    private final NewProfileActivity activity;

    ProfileUnfollowErrorListener(NewProfileActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(VolleyError volleyError) {
        // On failure nothing is published, so the follow button keeps its current label.
        if (volleyError != null) {
            volleyError.getMessage();
        }
    }
}
