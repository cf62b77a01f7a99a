/*
 * Handles Google and Facebook sign-in and signs the user out of each provider. buildGoogleClient
 * keeps the Google client in a static field that logout later reuses. startGoogleSignIn launches
 * sign-in for a client the caller has already built. fetchFacebookProfile asks the Graph API for
 * the current user and reports the result through ProfileResponseCallback.
 */
package com.norlezo.worldjscore.util;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;

import com.facebook.AccessToken;
import com.facebook.GraphRequest;
import com.facebook.Profile;
import com.google.android.gms.auth.api.Auth;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.Scope;
import com.kakao.auth.Session;
import com.kakao.usermgmt.UserManagement;
import com.norlezo.worldjscore.android.RateDialogPrefs;

import jp.line.android.sdk.c_2;

public final class SocialLogin 
{
	private static GoogleApiClient apiClient;

	public static GoogleApiClient buildGoogleClient(FragmentActivity activity, GoogleApiClient.OnConnectionFailedListener listener)
	{
		GoogleSignInOptions gso = new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
		.requestEmail().requestProfile().requestScopes(new Scope("https://www.googleapis.com/auth/plus.me")).requestScopes(new Scope("https://www.googleapis.com/auth/plus.login"))
		.build();

		// enableAutoManage ties connecting and disconnecting to the activity lifecycle and sends
		// unresolved failures to the listener. Play services allows one auto-managed client per
		// activity. Each call replaces the static client.
		apiClient = new GoogleApiClient.Builder(activity).enableAutoManage(activity, listener).addApi(Auth.GOOGLE_SIGN_IN_API, gso).build();
		return apiClient;
	}
	public static void startGoogleSignIn(Activity activity, GoogleApiClient apiClient) {
		Intent signInIntent = Auth.GoogleSignInApi.getSignInIntent(apiClient);
		// The activity's onActivityResult must match request code 19 to receive the Google sign-in
		// result.
		activity.startActivityForResult(signInIntent, 19);
	}
	/**
	 * Signs out of the providers in turn. Kakao is signed out only when its session is open,
	 * Facebook only when a current profile exists, and Google only when the "gp" preference is
	 * "Y". The LINE calls always run.
	 */
	public static void logout(FragmentActivity activity) {
		//3rd logout
		//kakao
		if(Session.getCurrentSession() != null && Session.getCurrentSession().isOpened()) UserManagement.requestLogout(new LogoutCallback());
		//facebook
		if(Profile.getCurrentProfile()!=null) {
			com.facebook.login.LoginManager.getInstance().logOut();
		}
		//line
		jp.line.android.sdk.e.a_2 lm = c_2.a().c();
		lm.d();
		lm.c();
		//google
		if("Y".equals(RateDialogPrefs.getInstance().getStringPref(activity, "gp")))
		{
			// If no client was built earlier in this process, one is built against this activity
			// so that it can be disconnected.
			if (apiClient == null) 
			{
				apiClient = SocialLogin.buildGoogleClient(activity, new ConnectionFailedListener(activity));
			}
			if (apiClient != null) 
			{
				apiClient.disconnect();
			}
		}
	}
	public static void fetchFacebookProfile(FacebookLoginCallback listener) {
		Bundle params = new Bundle();
		// These field names must match the keys ProfileResponseCallback reads from the response.
		params.putString("fields", "id,email,name,first_name,middle_name,last_name,link");
		GraphRequest request = new GraphRequest(
				AccessToken.getCurrentAccessToken(),
				"/me",
				params,
				com.facebook.HttpMethod.GET,
				new ProfileResponseCallback(listener)
				);
		// Returns at once, and ProfileResponseCallback runs when the request completes.
		request.executeAsync();
	}
}
