/*
 * Volley error listener for device-id registration failures that reads the error message, treating
 * a null error or a null message as empty.
 */
package com.norlezo.worldjscore.util;

import com.android.volley.Response;
import com.android.volley.VolleyError;

final class RegistErrorListener implements Response.ErrorListener {

    @Override
    public final void onErrorResponse(final VolleyError error) {
        String str = "";
        if (error != null) {
            str = error.getMessage();
            str = StringUtils.nullToEmpty(str);
        }
        // message is built for logging only and not used further
        new StringBuilder("registDeviceId response error:").append(str);
    }
}
