/*
 * Handles the name availability check. Result "success" clears the field error and marks the name
 * valid; any other result shows the exist_name error and marks it invalid.
 */
package com.norlezo.worldjscore.android;

import com.android.volley.Response;
import com.norlezo.worldjscore.util.JsonUtils;

import org.json.JSONObject;

final class NameAvailabilityListener implements Response.Listener {
    final ChangeUserNameActivity activity;

    NameAvailabilityListener(ChangeUserNameActivity changeUserNameActivity) {
        activity = changeUserNameActivity;
    }

    @Override
    public final void onResponse(Object obj) {
        // Calling equals on the constant keeps a null result from throwing; null counts as a
        // failure.
        if ("success".equals(JsonUtils.getSafeString((JSONObject) obj, "result"))) {
            activity.nameInputLayout.setError(null);
            activity.nameValid = true;
            return;
        }
        activity.nameInputLayout.setError(activity.getString(R.string.exist_name));
        activity.nameValid = false;
    }
}
