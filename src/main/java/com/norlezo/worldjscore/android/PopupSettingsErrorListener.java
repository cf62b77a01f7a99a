/*
 * Error callback for the push popup setting request sent by the neutral button.
 */
package com.norlezo.worldjscore.android;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.norlezo.worldjscore.util.StringUtils;

final class PopupSettingsErrorListener implements Response.ErrorListener {
    final PopupButtonCallback callback;

    PopupSettingsErrorListener(PopupButtonCallback popupButtonCallback) {
        this.callback = popupButtonCallback;
    }

    @Override
    public final void onErrorResponse(VolleyError error) {
        // Composes the error text and uses an empty message part when error or its message is
        // null. Nothing else happens on failure.
        new StringBuilder("setupAction pushPopupYn response error:").append(error == null ? "" : StringUtils.nullToEmpty(error.getMessage()));
    }
}
