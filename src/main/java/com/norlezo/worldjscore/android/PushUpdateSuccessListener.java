/*
 * Success listener for the push-setup update, built from either PushSelectionListener or
 * PushSelectionCallback. Its handler reads nothing from the response, since the row was already
 * updated locally.
 */
package com.norlezo.worldjscore.android;

import com.android.volley.Response;

final class PushUpdateSuccessListener implements Response.Listener {
    final PushSelectionListener listener;

    PushUpdateSuccessListener(PushSelectionListener listener) {
        this.listener = listener;
    }

    PushSelectionCallback parent;

    PushUpdateSuccessListener(PushSelectionCallback callback) {
        this.listener = null;
        this.parent = callback;
    }

    @Override
    public final void onResponse(Object obj) {
    }
}
