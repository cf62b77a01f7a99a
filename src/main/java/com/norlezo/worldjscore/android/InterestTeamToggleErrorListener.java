/*
 * Volley error handler for adding or removing a favorite team from the list. It reaches the
 * activity through the InterestTapListener that sent the request, assembles an error text and then
 * hides the progress bar.
 */
package com.norlezo.worldjscore.android;

import android.view.View;
import com.android.volley.Response;
import com.android.volley.VolleyError;

import com.norlezo.worldjscore.util.StringUtils;

/**
 * Error of a team-list toggle. It hides the progress bar; favoriteData and favoriteKeys keep the
 * local change.
 */
final class InterestTeamToggleErrorListener implements Response.ErrorListener {
    final InterestTapListener parent;

    InterestTeamToggleErrorListener(InterestTapListener interestTapListener) {
        this.parent = interestTapListener;
    }

    @Override
    public final void onErrorResponse(VolleyError error) {
        // The message is built but never logged.
        StringBuilder append = new StringBuilder("add/removeFavoriteTeam response error:");
        // A null error leaves the suffix empty.
        String str = "";
        if (error != null) {
            // Without nullToEmpty, a null message would be appended as the text "null".
            str = StringUtils.nullToEmpty(error.getMessage());
        }
        append.append(str);
        // 8 is View.GONE.
        this.parent.activity.progressBar.setVisibility(View.GONE);
    }
}
