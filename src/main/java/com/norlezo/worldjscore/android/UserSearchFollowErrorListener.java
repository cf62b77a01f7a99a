/*
 * Volley error callback for the follow request from user search; it reads the error's message when
 * an error is present and does nothing else.
 */
package com.norlezo.worldjscore.android;

import com.android.volley.Response;
import com.android.volley.VolleyError;

final class UserSearchFollowErrorListener implements Response.ErrorListener {
    final UserSearchActivity activity;

    UserSearchFollowErrorListener(UserSearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onErrorResponse(VolleyError error) {
        // On failure no event is published and the stored following count is left unchanged.
        if (error != null) {
            error.getMessage();
        }
    }
}
