/*
 * When the reset-password request fails, it reports the error through ScoreUtils under Account and
 * ResetPassword. It then dismisses the activity's progress dialog, reached through the confirm
 * listener's parent.
 */
package com.norlezo.worldjscore.android;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.norlezo.worldjscore.util.ScoreUtils;

final class ResetPasswordErrorListener implements Response.ErrorListener {
    
    final ResetPasswordConfirmListener owner;
    
    ResetPasswordErrorListener(ResetPasswordConfirmListener owner) {
        this.owner = owner;
    }

    @Override
    public final void onErrorResponse(VolleyError error) {
        ScoreUtils.showErrorResponse(owner.parent.activity,
                error, "Account",
                "ResetPassword");

        owner.parent.activity.progressDialog.dismiss();
    }
}
