/*
 * Handles the Kakao user-info request. A closed session or an unregistered user only dismisses
 * LoginActivity's progress dialog. On success, it turns the numeric user id into a string and
 * hands it, with the nickname and image path, to a KakaoLoginRunnable run on the UI thread.
 */
package com.norlezo.worldjscore.android;

import com.kakao.network.ErrorResult;
import com.kakao.usermgmt.callback.MeResponseCallback;
import com.kakao.usermgmt.response.model.UserProfile;

final class KakaoMeCallback extends MeResponseCallback 
{
    final KakaoSessionCallback host;
    KakaoMeCallback(KakaoSessionCallback host) 
    {
        this.host = host;
    }
    @Override
    public final void onSessionClosed(ErrorResult errorResult) 
    {
        new StringBuilder("UserManagement onSessionClosed : ").append(errorResult);
        errorResult.getErrorCode();
        this.host.activity.progressDialog.dismiss();
    }

    @Override
    public final void onNotSignedUp() 
    {
        this.host.activity.progressDialog.dismiss();
    }

    @Override
    public final void onSuccess(UserProfile userProfile) 
    {
        new StringBuilder("UserManagement requestMe : ").append(userProfile);
        final String snsId = Long.toString(userProfile.getId());
        final String snsName = userProfile.getNickname();
        final String imageURL = userProfile.getProfileImagePath();
        // Posted with runOnUiThread so registerSnsAccount runs on the UI thread whatever thread
        // delivered this callback.
        this.host.activity.runOnUiThread(new KakaoLoginRunnable(this, snsId, snsName, imageURL));
    }
}
