/*
 * Handles a failed change-password request. It shows the error under the "Account" and
 * "ChangePassword" labels and dismisses the progress dialog that the click listener showed before
 * sending.
 */
package com.norlezo.worldjscore.android;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.norlezo.worldjscore.util.ScoreUtils;

final class ChangePasswordErrorListener implements Response.ErrorListener {
    @Override
    public final void onErrorResponse(VolleyError error) {
        ScoreUtils.showErrorResponse(clickListener.activity, error, "Account", "ChangePassword");
        clickListener.activity.progressDialog.dismiss();
    }
    ChangePasswordErrorListener(ChangePasswordClickListener clickListener){
        this.clickListener = clickListener;
    }
    final ChangePasswordClickListener clickListener;
}
