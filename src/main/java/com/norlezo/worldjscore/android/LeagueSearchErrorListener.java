/*
 * Volley error callback for the league search request: it hides the activity's progress bar so the
 * spinner does not stay up after a failed request, and leaves the league list untouched.
 */
package com.norlezo.worldjscore.android;

import android.view.View;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.norlezo.worldjscore.util.StringUtils;

final class LeagueSearchErrorListener implements Response.ErrorListener {
    final LeagueSearchActivity activity;

    LeagueSearchErrorListener(final LeagueSearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onErrorResponse(final VolleyError error) {
        final StringBuilder sb = new StringBuilder("searchLeague response error:");
        sb.append(error == null ? "" : StringUtils.nullToEmpty(error.getMessage()));
        activity.progressBar.setVisibility(View.GONE);
    }
}
