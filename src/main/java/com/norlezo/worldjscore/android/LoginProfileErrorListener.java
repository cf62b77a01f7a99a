/*
 * Handles a failed Volley request during login by dismissing LoginActivity's progress dialog. It
 * then shows an OK dialog with the app name as title and the internal-error message.
 */
package com.norlezo.worldjscore.android;

import com.android.volley.Response;
import com.android.volley.VolleyError;

import com.norlezo.worldjscore.util.ScoreUtils;

final class LoginProfileErrorListener implements Response.ErrorListener
{
    final LoginActivity activity;
    LoginProfileErrorListener(LoginActivity activity) 
    {
        this.activity = activity;
    }

    @Override
    public final void onErrorResponse(VolleyError volleyError)
    {
        // A null error is tolerated, and the dialogs are handled either way.
        if (volleyError != null)
            volleyError.getMessage();
        this.activity.progressDialog.dismiss();
        ScoreUtils.showOkDialog(activity, this.activity.getString(R.string.app_name), this.activity.getString(R.string.popup_internal_error), false, null);
    }
}
