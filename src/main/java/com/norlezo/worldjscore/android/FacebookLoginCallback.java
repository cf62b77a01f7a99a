/*
 * Receives the outcome of a Facebook login started by FacebookLoginClickListener. Cancel and error
 * only dismiss LoginActivity's progress dialog. Success keeps the dialog showing, stores the
 * access token on the activity and as the SDK's current token, and asks SocialLogin to fetch the
 * Facebook profile, which FacebookProfileCallback then handles.
 */
package com.norlezo.worldjscore.android;

import com.facebook.AccessToken;
import com.norlezo.worldjscore.util.SocialLogin;

final class FacebookLoginCallback implements com.facebook.FacebookCallback 
{
    final FacebookLoginClickListener parent;
    FacebookLoginCallback(FacebookLoginClickListener parent) 
    {
        this.parent = parent;
    }
    @Override
    public final void onCancel() 
    {
        this.parent.activity.progressDialog.dismiss();
    }
    @Override
    public final void onError(com.facebook.FacebookException errorResult) 
    {
        this.parent.activity.progressDialog.dismiss();
        new StringBuilder("fbLogin onError : ").append(errorResult);
    }
    @Override
    public final void onSuccess(Object result) 
    {
        final com.facebook.login.LoginResult loginResult = (com.facebook.login.LoginResult) result;
        this.parent.activity.progressDialog.show();
        new StringBuilder("fbLogin onSuccess : ").append(loginResult);
        // The token is kept on the activity because FacebookProfileCallback later reads it from
        // there to register the account.
        this.parent.activity.accessToken = loginResult.getAccessToken();
        AccessToken.setCurrentAccessToken(this.parent.activity.accessToken);
        SocialLogin.fetchFacebookProfile(new FacebookProfileCallback(this));
    }
}
