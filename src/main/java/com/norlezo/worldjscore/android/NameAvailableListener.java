/*
 * Applies the server's answer to a name availability check to the sign-up activity. A "success"
 * result clears the field error, stores the checked name and marks it valid. Any other result,
 * including a missing one, shows the exist_name error and marks the name invalid.
 */
package com.norlezo.worldjscore.android;

import org.json.JSONObject;

import com.android.volley.Response;
import com.norlezo.worldjscore.util.JsonUtils;

final class NameAvailableListener implements Response.Listener {
    
    final EmailSignActivity activity;
    final String name;
    
    NameAvailableListener(EmailSignActivity activity, String name) {
        this.activity = activity;
        this.name = name;
    }

    @Override
    public final void onResponse(Object response) {
        
        JSONObject jsonResponse = (JSONObject) response;
        
        String result = JsonUtils.getSafeString(jsonResponse, "result");
        
        if ("success".equals(result)) {
            activity.nameLayout.setError(null);
            activity.name = name;
            activity.nameValid = true;

        } else {
            activity.nameLayout.setError(activity.getString(R.string.exist_name));
            activity.nameValid = false;
        }
    }
}
