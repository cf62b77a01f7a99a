package com.norlezo.worldjscore.android;

import com.android.volley.Response;
import com.android.volley.VolleyError;

/**
 * Error handler for the name check; it leaves nameValid and the field error unchanged.
 */
final class NameCheckErrorListener2 implements Response.ErrorListener {
    
    final EmailSignActivity activity;
    
    NameCheckErrorListener2(EmailSignActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onErrorResponse(VolleyError error) {
        if (null != error) {
            error.getMessage();
        }
    }

}
