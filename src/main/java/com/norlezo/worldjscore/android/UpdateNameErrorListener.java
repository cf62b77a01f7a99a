/*
 * Error callback for the name update request. It shows the error through
 * ScoreUtils.showErrorResponse with the Account and ChangeName strings, then dismisses the
 * progress dialog that UserNameSubmitListener opened.
 */
package com.norlezo.worldjscore.android;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.norlezo.worldjscore.util.ScoreUtils;

final class UpdateNameErrorListener implements Response.ErrorListener {
    final UserNameSubmitListener parent;

    UpdateNameErrorListener(UserNameSubmitListener userNameSubmitListener) {
        parent = userNameSubmitListener;
    }

    @Override
    public final void onErrorResponse(VolleyError volleyError) {
        ScoreUtils.showErrorResponse(parent.activity, volleyError, "Account", "ChangeName");
        parent.activity.progressDialog.dismiss();
    }
}
