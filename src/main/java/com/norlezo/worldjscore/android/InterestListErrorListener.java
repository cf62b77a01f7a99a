/*
 * Volley error handler for the favorite-list request. It assembles an error text from the error's
 * message and then hides activity.progressBar; nothing is retried, and no other view changes.
 */
package com.norlezo.worldjscore.android;

import android.view.View;
import com.android.volley.Response;
import com.android.volley.VolleyError;

import com.norlezo.worldjscore.util.StringUtils;

/**
 * Error path for the favorite list load. It only hides the progress bar and leaves the list as it
 * was.
 */
final class InterestListErrorListener implements Response.ErrorListener {
    final SetupInterestActivity activity;

    InterestListErrorListener(SetupInterestActivity setupInterestActivity) {
        this.activity = setupInterestActivity;
    }

    @Override
    public final void onErrorResponse(VolleyError error) {
        // The message is built but never logged.
        StringBuilder append = new StringBuilder("FavoriteList response error:");
        // A null error leaves the suffix empty.
        String str = "";
        if (error != null) {
            // nullToEmpty matters here because StringBuilder.append of a null String would add the
            // text "null".
            str = StringUtils.nullToEmpty(error.getMessage());
        }
        append.append(str);
        // 8 is View.GONE.
        this.activity.progressBar.setVisibility(View.GONE);
    }
}
