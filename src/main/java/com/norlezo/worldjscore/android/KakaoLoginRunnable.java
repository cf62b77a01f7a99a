/*
 * Carries the Kakao user id, nickname and profile image path into
 * LoginActivity.registerSnsAccount, using the current Kakao session's access token.
 * KakaoMeCallback posts it to the UI thread.
 */
package com.norlezo.worldjscore.android;

import com.kakao.auth.Session;

final class KakaoLoginRunnable implements Runnable
{
    final KakaoMeCallback parent;
    final String userId;
    final String nickname;
    final String profileImagePath;
    KakaoLoginRunnable(KakaoMeCallback parent, String userId, String nickname, String profileImagePath) 
    {
        this.parent = parent;
        this.userId = userId;
        this.nickname = nickname;
        this.profileImagePath = profileImagePath;
    }
    @Override
    public final void run() 
    {
        // Email is passed as null because none of the Kakao profile fields used here hold one.
        this.parent.host.activity.registerSnsAccount(SnsProvider.KAKAO, Session.getCurrentSession().getAccessToken(), userId, null, nickname, profileImagePath);
    }
}
