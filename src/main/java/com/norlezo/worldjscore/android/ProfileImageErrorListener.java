package com.norlezo.worldjscore.android;

/**
 * A failed image update still ends the screen, just as success does.
 */
final class ProfileImageErrorListener implements com.android.volley.v
{
    final LoginActivity activity;
    ProfileImageErrorListener(LoginActivity activity) 
    {
        this.activity = activity;
    }
    @Override
    public final void a(com.android.volley.ab error) 
    {
        new StringBuilder("updateProfileImage error:").append(error).append("  message:").append(error.getMessage());
        this.activity.dismissAndFinish();
    }
}
