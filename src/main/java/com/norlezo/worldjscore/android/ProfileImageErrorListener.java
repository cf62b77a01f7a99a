/*
 * When the profile image request fails, the error is formatted and LoginActivity is closed through
 * dismissAndFinish, the same exit ProfileImageResponseListener takes.
 */
package com.norlezo.worldjscore.android;

import com.android.volley.Response;
import com.android.volley.VolleyError;

final class ProfileImageErrorListener implements Response.ErrorListener
{
    final LoginActivity activity;
    ProfileImageErrorListener(LoginActivity activity) 
    {
        this.activity = activity;
    }
    @Override
    public final void onErrorResponse(VolleyError error) 
    {
        new StringBuilder("updateProfileImage error:").append(error).append("  message:").append(error.getMessage());
        this.activity.dismissAndFinish();
    }
}
