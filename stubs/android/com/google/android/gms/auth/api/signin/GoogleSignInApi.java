// Stand-in for Google sign-in (not served by any registry). It answers "not signed in" unless a
// test gives it an account with setTestAccount.
package com.google.android.gms.auth.api.signin;

import android.content.Intent;

import com.google.android.gms.common.api.GoogleApiClient;

public class GoogleSignInApi {
	private static GoogleSignInAccount testAccount;
	private static String testToken;

	/** For tests: the account (and its OAuth token) a sign-in answers with; null means not signed in. */
	public static void setTestAccount(GoogleSignInAccount account, String token) {
		testAccount = account;
		testToken = token;
	}

	public static GoogleSignInAccount getTestAccount() {
		return testAccount;
	}

	public static String getTestToken() {
		return testToken;
	}

	public Intent getSignInIntent(GoogleApiClient client) {
		return new Intent("com.google.android.gms.auth.GOOGLE_SIGN_IN");
	}

	/**
	 * Ignores data, unlike Google, which reads the result from this intent.
	 */
	public GoogleSignInResult getSignInResultFromIntent(Intent data) {
		return new GoogleSignInResult(testAccount);
	}
}
