/*
 * Error callback for the name availability request: it reads the Volley error message and leaves
 * nameValid and the field error as they were.
 */
package com.norlezo.worldjscore.android;

import com.android.volley.Response;
import com.android.volley.VolleyError;

final class NameCheckErrorListener implements Response.ErrorListener {
    final ChangeUserNameActivity activity;

    NameCheckErrorListener(ChangeUserNameActivity changeUserNameActivity) {
        activity = changeUserNameActivity;
    }

    @Override
    public final void onErrorResponse(VolleyError volleyError) {
        if (volleyError != null) {
            volleyError.getMessage();
        }
    }
}
