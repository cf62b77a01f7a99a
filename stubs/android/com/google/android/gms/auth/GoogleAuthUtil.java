// Stand-in for Google's OAuth token helper (not served by any registry). It has a token only for
// the account a test gave GoogleSignInApi.
package com.google.android.gms.auth;

import android.content.Context;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInApi;

import java.io.IOException;

public final class GoogleAuthUtil {
	/**
	 * Ignores the scope, unlike Google's getToken, which requests a token for it.
	 */
	public static String getToken(Context context, String accountName, String scope) throws IOException {
		GoogleSignInAccount account = GoogleSignInApi.getTestAccount();
		if (account == null || accountName == null || !accountName.equals(account.getEmail())) {
			throw new IOException("not signed in");
		}
		return GoogleSignInApi.getTestToken();
	}
}
