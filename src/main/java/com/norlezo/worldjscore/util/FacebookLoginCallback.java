package com.norlezo.worldjscore.util;

import com.facebook.Profile;

/**
 * Callback interface that receives a Facebook request error, a profile and a token string when
 * login completes.
 */
public interface FacebookLoginCallback {
  void onLoginComplete(com.facebook.FacebookRequestError inAccessToken, Profile inProfile, String facebookToken);
}
