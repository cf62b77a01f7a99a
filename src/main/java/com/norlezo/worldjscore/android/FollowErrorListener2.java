package com.norlezo.worldjscore.android;

import com.android.volley.Response;
import com.android.volley.VolleyError;

/**
 * Follow error response listener
 */
final class FollowErrorListener2 implements Response.ErrorListener {

    private final NewProfileActivity activity;

    FollowErrorListener2(NewProfileActivity activity) {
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
