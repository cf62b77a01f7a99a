// Stand-in for the Kakao SDK's session (not served by any registry). Opening fails ("not signed
// in") unless a test gave it an account with setTestAccount.
package com.kakao.auth;

import android.app.Activity;
import android.content.Intent;

import com.kakao.usermgmt.response.model.UserProfile;
import com.kakao.util.exception.KakaoException;

import java.util.ArrayList;
import java.util.List;

public final class Session {
	private static final Session current = new Session();
	private static UserProfile testAccount;
	private static String testToken;
	private final List<ISessionCallback> callbacks = new ArrayList<ISessionCallback>();
	private boolean opened;

	public static Session getCurrentSession() {
		return current;
	}

	/** For tests: the account and token a sign-in answers with; null means not signed in. */
	public static void setTestAccount(UserProfile account, String token) {
		testAccount = account;
		testToken = token;
		if (account == null) current.opened = false;
	}

	public static UserProfile getTestAccount() {
		return testAccount;
	}

	public void addCallback(ISessionCallback callback) {
		callbacks.add(callback);
	}

	public void removeCallback(ISessionCallback callback) {
		callbacks.remove(callback);
	}

	public boolean isOpened() {
		return opened;
	}

	public boolean isProjectLogin() {
		return false;
	}

	public AuthType[] getAuthTypes() {
		return AuthType.values();
	}

	public String getAccessToken() {
		return opened ? testToken : null;
	}

	/**
	 * Answers at once from the test account; Kakao's open starts a sign-in screen instead.
	 */
	public void open(AuthType authType, Activity activity) {
		opened = testAccount != null;
		for (ISessionCallback callback : new ArrayList<ISessionCallback>(callbacks)) {
			if (opened) {
				callback.onSessionOpened();
			} else {
				callback.onSessionOpenFailed(new KakaoException("not signed in"));
			}
		}
	}

	/**
	 * Always false; Kakao's is true for its own login results.
	 */
	public boolean handleActivityResult(int requestCode, int resultCode, Intent data) {
		return false;
	}

	public void close() {
		opened = false;
	}
}
