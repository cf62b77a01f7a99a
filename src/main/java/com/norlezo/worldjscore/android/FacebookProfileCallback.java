package com.norlezo.worldjscore.android;

import com.facebook.Profile;
import com.norlezo.worldjscore.display.DensityUtils;

/**
 * Finishes the Facebook branch of login once the profile and email arrive. With no error and a
 * profile, it builds an 80 dp profile picture URL and passes the stored token, id, email, name and
 * image URL to LoginActivity.registerSnsAccount. An error or a missing profile only dismisses the
 * progress dialog.
 */
final class FacebookProfileCallback implements com.norlezo.worldjscore.util.FacebookLoginCallback
{
    final FacebookLoginCallback parent;
    FacebookProfileCallback(FacebookLoginCallback parent) 
    {
        this.parent = parent;
    }

    @Override
    public final void onLoginComplete(com.facebook.FacebookRequestError error, Profile profile, String email) 
    {
        if ( error == null ) 
        {
            if ( profile != null ) 
            {
                int imageSize = DensityUtils.dpToPx(this.parent.parent.activity.getApplicationContext(), 80.0f);
                // Width and height are the same converted value, so a square picture is requested.
                final String imageUrl = profile.getProfilePictureUri(imageSize, imageSize).toString();
                this.parent.parent.activity.registerSnsAccount(SnsProvider.FACEBOOK, this.parent.parent.activity.accessToken.getToken(), profile.getId(), email, profile.getName(), imageUrl);
            }
            else 
            {
                this.parent.parent.activity.progressDialog.dismiss();
            }
        }
        else 
        {
            this.parent.parent.activity.progressDialog.dismiss();
        }
    }
}
