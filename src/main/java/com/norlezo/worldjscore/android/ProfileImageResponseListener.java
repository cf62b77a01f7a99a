package com.norlezo.worldjscore.android;

import org.json.JSONObject;

import com.norlezo.worldjscore.util.JsonUtils;

/**
 * The image and thumbnail paths are stored only when result is "success". The activity is
 * dismissed and finished either way.
 */
final class ProfileImageResponseListener implements com.android.volley.w
{
    final LoginActivity activity;
    ProfileImageResponseListener(LoginActivity activity) 
    {
        this.activity = activity;
    }
    @Override
    public final void a(Object t) 
    {
        JSONObject json = (JSONObject)t;
        if ("success".equals(JsonUtils.getSafeString(json, "result")) ) 
        {
            ScorePrefs.getInstance().setUl(this.activity, JsonUtils.getSafeString(json, "imagePath"));
            ScorePrefs.getInstance().setUtl(this.activity, JsonUtils.getSafeString(json, "thumbnailPath"));
        }
        this.activity.dismissAndFinish();
    }
}
