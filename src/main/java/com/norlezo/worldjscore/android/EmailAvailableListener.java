/*
 * Applies the server's answer to an email availability check to the sign-up activity. A "success"
 * result clears the field error, stores the checked email and marks it valid. Any other result,
 * including a missing one, shows the exist_email error and marks the email invalid.
 */
package com.norlezo.worldjscore.android;

import org.json.JSONObject;

import com.android.volley.Response;
import com.norlezo.worldjscore.util.JsonUtils;

final class EmailAvailableListener implements Response.Listener {
    
    final EmailSignActivity activity;
    final String email;
    
    EmailAvailableListener(EmailSignActivity activity, String email) {
        this.activity = activity;
        this.email = email;
    }

    @Override
    public final void onResponse(Object response) {
        
        JSONObject jsonResponse = (JSONObject) response;
        
        String result = JsonUtils.getSafeString(jsonResponse, "result");
        
        if ("success".equals(result)) {
            activity.emailLayout.setError(null);
            activity.email = email;
            activity.emailValid = true;

        } else {
            activity.emailLayout.setError(activity.getString(R.string.exist_email));
            activity.emailValid = false;
        }
    }
}
