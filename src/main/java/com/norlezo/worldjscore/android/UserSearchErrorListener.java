/*
 * On a failed user search, stops further page loading, clears the scroll listener's loading state,
 * shows the no-data view and hides the progress view.
 */
package com.norlezo.worldjscore.android;

import android.view.View;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.norlezo.worldjscore.util.StringUtils;

final class UserSearchErrorListener implements Response.ErrorListener {
    final UserSearchActivity activity;

    UserSearchErrorListener(UserSearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onErrorResponse(VolleyError error) {
        // Disabled so scrolling asks for no more pages after a failure, and resetLoading clears
        // the pending load flag.
        this.activity.scrollListener.setDisabled(true);
        this.activity.scrollListener.resetLoading();
        this.activity.noDataView.setVisibility(View.VISIBLE);
        this.activity.progressView.setVisibility(View.GONE);
        StringBuilder errorMsg = new StringBuilder("searchUser response error:");
        // A null error, or one with no message, leaves the detail empty.
        String errorM = error == null ? "" : StringUtils.nullToEmpty(error.getMessage());
        errorMsg.append(errorM);
    }
}
