/*
 * Receives the Volley error of a failed follow request; the null check lets it accept a null error
 * without throwing.
 */
package com.norlezo.worldjscore.android;

import com.android.volley.Response;
import com.android.volley.VolleyError;

/**
 * Follow error response listener
 */
final class ProfileFollowErrorListener implements Response.ErrorListener {

    private final NewProfileActivity activity;

    ProfileFollowErrorListener(NewProfileActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(VolleyError volleyError) {
        // On failure no event is published, so the button and the stored following count stay
        // unchanged.
        if (volleyError != null) {
            volleyError.getMessage();
        }
    }
}
