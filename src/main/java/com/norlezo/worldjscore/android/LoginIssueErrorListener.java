/*
 * Handles a failed issueId request that follows a successful login. The progress dialog is
 * dismissed first, then a generic internal-error dialog titled with the app name is shown, and the
 * activity stays open with no result set.
 */
package com.norlezo.worldjscore.android;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.norlezo.worldjscore.util.ScoreUtils;

final class LoginIssueErrorListener implements Response.ErrorListener {
    LoginIssueErrorListener(final LoginSuccessListener parent) {
        this.parent = parent;
    }
    
    @Override
    public final void onErrorResponse(final VolleyError error) {
        if (null != error) {
            error.getMessage();
        }
        this.parent.parent.activity.progressDialog.dismiss();
        ScoreUtils.showOkDialog(this.parent.parent.activity, this.parent.parent.activity.getString(R.string.app_name), this.parent.parent.activity.getString(R.string.popup_internal_error), false, null);
    }
    
    final LoginSuccessListener parent;
}
