/*
 * Error listener for the push-setup update request. It is built from either PushSelectionListener
 * or PushSelectionCallback, and whether parent is set picks the message prefix that is joined with
 * the error text. The row's local pushType change is not reverted here.
 */
package com.norlezo.worldjscore.android;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.norlezo.worldjscore.util.StringUtils;

final class PushUpdateErrorListener implements Response.ErrorListener {
    final PushSelectionListener listener;

    PushUpdateErrorListener(PushSelectionListener listener) {
        this.listener = listener;
    }

    PushSelectionCallback parent;

    PushUpdateErrorListener(PushSelectionCallback callback) {
        this.listener = null;
        this.parent = callback;
    }

    @Override
    public final void onErrorResponse(VolleyError error) {
        new StringBuilder(parent != null ? "UpdateUserPushSetup response error:" : "updateUserTeamPushSetup on FavoriteTeamLeague response error:")
                .append(error == null ? "" : StringUtils.nullToEmpty(error.getMessage()));
    }
}
