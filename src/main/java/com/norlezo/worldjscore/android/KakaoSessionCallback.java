/*
 * Reacts to Kakao login session changes for LoginActivity. When a session opens, it shows the
 * activity's progress dialog and requests the user's profile through KakaoMeCallback. When opening
 * fails, it dismisses that dialog.
 */
package com.norlezo.worldjscore.android;

import com.kakao.auth.ISessionCallback;
import com.kakao.auth.Session;
import com.kakao.usermgmt.UserManagement;
import com.kakao.util.exception.KakaoException;

final class KakaoSessionCallback
  implements ISessionCallback
{
  final LoginActivity activity;

  KakaoSessionCallback(LoginActivity paramLoginActivity)
  {
    this.activity = paramLoginActivity;
  }

  public final void onSessionOpenFailed(KakaoException paramKakaoException)
  {
    new StringBuilder("onSessionOpenFailed : ").append(paramKakaoException);
    this.activity.progressDialog.dismiss();
  }

  public final void onSessionOpened()
  {
    this.activity.progressDialog.show();
    UserManagement.requestMe(new KakaoMeCallback(this));
    new StringBuilder("onSessionOpened : ").append(Session.getCurrentSession().getAccessToken());
  }
}
