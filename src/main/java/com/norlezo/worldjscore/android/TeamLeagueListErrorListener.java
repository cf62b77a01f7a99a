/*
 * Error listener for loading the favorite team or league list on the regular screen. It hides the
 * progress view if one exists and changes nothing else, so the list stays as it was.
 */
package com.norlezo.worldjscore.android;

import android.view.View;
import com.android.volley.Response;
import com.android.volley.VolleyError;

final class TeamLeagueListErrorListener implements Response.ErrorListener {
    final FavoriteTeamLeagueActivity activity;

    TeamLeagueListErrorListener(FavoriteTeamLeagueActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onErrorResponse(VolleyError error) {
        if (error != null) {
            error.getMessage();
        }
        if (this.activity.progressView != null) {
            this.activity.progressView.setVisibility(View.GONE);
        }
    }
}
