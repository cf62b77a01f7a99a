/*
 * Error callback for adding or removing a favourite team. It builds a description from the error
 * message and hides the activity's progress bar.
 */
package com.norlezo.worldjscore.android;

import android.view.View;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.norlezo.worldjscore.util.StringUtils;

final class FavoriteTeamErrorListener implements Response.ErrorListener {
    final DetailActivity activity;

    FavoriteTeamErrorListener(DetailActivity detailActivity) {
        activity = detailActivity;
    }

    @Override
    public final void onErrorResponse(VolleyError volleyError) {
        StringBuilder append = new StringBuilder("add/removeFavoriteTeam response error:");
        // An empty string is used when the error or its message is null.
        append.append(volleyError == null ? "" : StringUtils.nullToEmpty(volleyError.getMessage()));
        activity.progressBar.setVisibility(View.GONE);
    }
}
