/*
 * Volley error callback for EmailSignActivity's name check; the only thing it does is read the
 * error's message when an error object is present.
 */
package com.norlezo.worldjscore.android;

import com.android.volley.Response;
import com.android.volley.VolleyError;

/**
 * Error handler for the name check; it leaves nameValid and the field error unchanged.
 */
final class SignUpNameCheckErrorListener implements Response.ErrorListener {
    
    final EmailSignActivity activity;
    
    SignUpNameCheckErrorListener(EmailSignActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onErrorResponse(VolleyError error) {
        if (null != error) {
            error.getMessage();
        }
    }

}
