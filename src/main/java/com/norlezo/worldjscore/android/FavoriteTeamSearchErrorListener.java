package com.norlezo.worldjscore.android;

import android.view.View;
import com.android.volley.Response;
import com.android.volley.VolleyError;

import com.norlezo.worldjscore.util.StringUtils;

/**
 * Error of a search-result team toggle. It hides the progress bar but keeps the checkbox, count
 * and toast as changed.
 */
final class FavoriteTeamSearchErrorListener implements Response.ErrorListener {
    final InterestTapListener parent;

    FavoriteTeamSearchErrorListener(InterestTapListener interestTapListener) {
        this.parent = interestTapListener;
    }

    @Override
    public final void onErrorResponse(VolleyError error) {
        // The message is built but never logged.
        StringBuilder append = new StringBuilder("add/removeFavoriteTeam response error:");
        // A null error leaves the suffix empty.
        String str = "";
        if (error != null) {
            str = StringUtils.nullToEmpty(error.getMessage());
        }
        append.append(str);
        // 8 is View.GONE.
        this.parent.activity.progressBar.setVisibility(View.GONE);
    }
}
