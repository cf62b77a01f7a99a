/*
 * Error listener for the league removal request sent by DeleteConfirmListener. It joins a fixed
 * prefix with the error message, using an empty string when the error or its message is null. The
 * row stays removed locally.
 */
package com.norlezo.worldjscore.android;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.norlezo.worldjscore.util.StringUtils;

final class RemoveLeagueErrorListener implements Response.ErrorListener {
    final DeleteConfirmListener listener;

    RemoveLeagueErrorListener(DeleteConfirmListener listener) {
        this.listener = listener;
    }

    @Override
    public final void onErrorResponse(VolleyError error) {
        new StringBuilder("removeFavoriteLeagueAction on FavoriteTeamLeague response error:")
                .append(error == null ? "" : StringUtils.nullToEmpty(error.getMessage()));
    }
}
