/*
 * Error handler for the email availability request. emailValid, the stored email and the field
 * error all stay as they were.
 */
package com.norlezo.worldjscore.android;

import com.android.volley.Response;
import com.android.volley.VolleyError;

final class EmailCheckErrorListener implements Response.ErrorListener {
    
    final EmailSignActivity activity;
    
    EmailCheckErrorListener(EmailSignActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onErrorResponse(VolleyError error) {
        if (null != error) {
            error.getMessage();
        }
    }

}
