/*
 * Handles a failed signup request: ScoreUtils.showErrorResponse reports it under Account with the
 * EmailSignup label, then the progress dialog shown when the request started is dismissed.
 */
package com.norlezo.worldjscore.android;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.norlezo.worldjscore.util.ScoreUtils;

final class SignUpErrorListener implements Response.ErrorListener {
    SignUpErrorListener(final SignUpClickListener parent) {
        this.parent = parent;
    }
    
    @Override
    public final void onErrorResponse(final VolleyError error) {
        ScoreUtils.showErrorResponse(this.parent.activity, error, "Account", "EmailSignup");
        this.parent.activity.progressDialog.dismiss();
    }
    
    final SignUpClickListener parent;
}
