/*
 * Handles the server's reply to a reset-password request. A "success" result shows the
 * reset_pw_completed message titled with the app name. Any other result shows the reply's
 * errorMessage instead. The progress dialog is closed either way.
 */
package com.norlezo.worldjscore.android;

import org.json.JSONObject;

import com.android.volley.Response;
import com.norlezo.worldjscore.util.JsonUtils;
import com.norlezo.worldjscore.util.ScoreUtils;

final class ResetPasswordResponseListener implements Response.Listener {
    
    final ResetPasswordConfirmListener owner;
    
    ResetPasswordResponseListener(ResetPasswordConfirmListener owner) {
        this.owner = owner;
    }
    
    @Override
    public final void onResponse(Object response) {
        JSONObject jsonResponse = (JSONObject) response;

        if ("success".equals(JsonUtils.getSafeString(jsonResponse, "result"))) {
            String message = owner.parent.activity.getString(R.string.reset_pw_completed);

            ScoreUtils.showOkDialog(owner.parent.activity,
                    owner.parent.activity.getString(R.string.app_name), message,
                    true, new ResetPasswordDialogClickListener(this));

        } else {
            // The server's own errorMessage becomes the dialog text, with no button handler.
            String message = JsonUtils.getSafeString(jsonResponse, "errorMessage");

            ScoreUtils.showOkDialog(owner.parent.activity,
                    owner.parent.activity.getString(R.string.app_name), message,
                    true, null);
        }
        
        // Dismissed in both branches, after the dialog is shown.
        owner.parent.activity.progressDialog.dismiss();
    }
}
