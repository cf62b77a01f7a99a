/*
 * Error callback for a user push setup request; it builds the error message and does nothing else,
 * so no view or activity state changes on failure.
 */
package com.norlezo.worldjscore.android;

import com.android.volley.Response;
import com.android.volley.VolleyError;

import com.norlezo.worldjscore.util.StringUtils;

final class UserPushSetupErrorListener implements Response.ErrorListener {
    final SetupListViewActivity activity;

    UserPushSetupErrorListener(SetupListViewActivity setupListViewActivity) {
        this.activity = setupListViewActivity;
    }

    @Override
    public final void onErrorResponse(VolleyError error) {
        // The message is built but never logged.
        StringBuilder append = new StringBuilder("UserPushSetup response error:");
        String str = "";
        // A null error leaves the message part empty.
        if (error != null) {
            str = StringUtils.nullToEmpty(error.getMessage());
        }
        append.append(str);
    }
}
