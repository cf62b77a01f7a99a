/*
 * Success callback for the push popup setting request. It ignores the response, because the
 * neutral button flow does not wait for the server.
 */
package com.norlezo.worldjscore.android;

import com.android.volley.Response;

final class PopupSettingsSuccessListener implements Response.Listener {
    final PopupButtonCallback callback;

    PopupSettingsSuccessListener(PopupButtonCallback popupButtonCallback) {
        this.callback = popupButtonCallback;
    }

    @Override
    public final void onResponse(Object obj) {
    }
}
