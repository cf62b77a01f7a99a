/*
 * Reacts to a failed basketball player-stat request. It inflates the no-data image layout into the
 * given scroll view and hides the activity's progress indicator.
 */
package com.norlezo.worldjscore.android;

import android.widget.ScrollView;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.norlezo.worldjscore.util.StringUtils;

final class BasketballErrorListener implements Response.ErrorListener {
    final ScrollView container;
    final TopScorersActivity activity;

    BasketballErrorListener(TopScorersActivity activity, ScrollView scrollView) {
        this.activity = activity;
        this.container = scrollView;
    }

    @Override
    public final void onErrorResponse(VolleyError error) {
        StringBuilder message = new StringBuilder("BasketballPlayerStatSeason response error:");
        String detail = "";
        // A null error keeps the detail empty, and nullToEmpty turns a missing message into an
        // empty string.
        if(error != null) {
            String errorMessage = error.getMessage();
            detail = StringUtils.nullToEmpty(errorMessage);
        }

        message.append(detail);
        // With a non-null root, inflate attaches the no-data layout straight into the container.
        this.activity.getLayoutInflater().inflate(R.layout.no_data_image, this.container);
        TopScorersActivity.hideProgress(this.activity);
    }
}
