/*
 * Handles the profile image response. When its "result" is "success", the returned image and
 * thumbnail paths are saved through RateDialogPrefs. LoginActivity is then closed via
 * dismissAndFinish whatever the result.
 */
package com.norlezo.worldjscore.android;

import com.android.volley.Response;

import org.json.JSONObject;

import com.norlezo.worldjscore.util.JsonUtils;

final class ProfileImageResponseListener implements Response.Listener
{
    final LoginActivity activity;
    ProfileImageResponseListener(LoginActivity activity) 
    {
        this.activity = activity;
    }
    @Override
    public final void onResponse(Object t) 
    {
        JSONObject json = (JSONObject)t;
        // Calling equals on the literal keeps this false, rather than throwing, when getSafeString
        // yields null.
        if ("success".equals(JsonUtils.getSafeString(json, "result")) ) 
        {
            RateDialogPrefs.getInstance().setUl(this.activity, JsonUtils.getSafeString(json, "imagePath"));
            RateDialogPrefs.getInstance().setUtl(this.activity, JsonUtils.getSafeString(json, "thumbnailPath"));
        }
        this.activity.dismissAndFinish();
    }
}
