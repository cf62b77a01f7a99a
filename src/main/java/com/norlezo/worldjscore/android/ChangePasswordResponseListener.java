/*
 * Reads the server's reply to a change-password request and shows the outcome in an OK dialog
 * titled change_pw. It then dismisses the progress dialog opened by the click listener.
 */
package com.norlezo.worldjscore.android;

import com.android.volley.Response;
import com.norlezo.worldjscore.util.JsonUtils;
import com.norlezo.worldjscore.util.ScoreUtils;

import org.json.JSONObject;

final class ChangePasswordResponseListener implements Response.Listener{
    ChangePasswordResponseListener(ChangePasswordClickListener clickListener){
        this.clickListener = clickListener;
    }
    @Override
    public final void onResponse(Object rawResponse) {
        // The raw response is cast to JSONObject, so the request must deliver a JSON object.
        JSONObject json = (JSONObject) rawResponse;
        final String result = JsonUtils.getSafeString(json, "result");
        final String title = clickListener.activity.getString(R.string.change_pw);
        // Only the exact string "success" counts as success. Any other result shows the server's
        // errorMessage in a dialog whose button does not close the screen.
        if ("success".equals(result)) {
            final String message = clickListener.activity.getString(R.string.pw_changed_succesfully);
            ScoreUtils.showOkDialog(clickListener.activity, title, message, true, new ChangePasswordDoneListener(ChangePasswordResponseListener.this));
        } else {
            String errorMessage = JsonUtils.getSafeString(json, "errorMessage");
            ScoreUtils.showOkDialog(clickListener.activity, title, errorMessage, true, null);
        }
        clickListener.activity.progressDialog.dismiss();
    }
    final ChangePasswordClickListener clickListener;
}
