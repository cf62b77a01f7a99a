/*
 * On a failed player-stat season request, builds an error text from the Volley error and hides the
 * activity's progress indicator, so loading does not stay on screen.
 */
package com.norlezo.worldjscore.android;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.norlezo.worldjscore.util.StringUtils;

final class PlayerStatErrorListener implements Response.ErrorListener {
    final TopScorersActivity activity;

    PlayerStatErrorListener(TopScorersActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onErrorResponse(VolleyError error) {
        StringBuilder message = new StringBuilder("AmfootballPlayerStatSeason response error:");
        String detail = "";
        // A null error, or one with no message, leaves the detail empty instead of appending null.
        if(error != null) {
            String errorMessage = error.getMessage();
            detail = StringUtils.nullToEmpty(errorMessage);
        }

        message.append(detail);
        TopScorersActivity.hideProgress(this.activity);
    }
}
