// Stand-in for the LINE SDK's sign-in manager, under the name its callers use. A login is
// cancelled ("not signed in") unless a test gave c_2 an account.
package jp.line.android.sdk.e;

import android.app.Activity;

import jp.line.android.sdk.c_2;

public class a_2 {
	/** The access token of a signed-in user, in field b. */
	public static class Token {
		public final String b;

		Token(String token) {
			this.b = token;
		}
	}

	/** A started login; a(listener) hands it the outcome. */
	public class Login {
		public void a(d listener) {
			if (c_2.getTestProfile() != null) {
				token = new Token(c_2.getTestToken());
				listener.a(new b_2(b_2.Status.SUCCESS, null));
			} else {
				listener.a(new b_2(b_2.Status.CANCELED, null));
			}
		}
	}

	Token token;

	public Login a(Activity activity) {
		return new Login();
	}

	/** Logs out. */
	public void d() {
		token = null;
	}

	/** Forgets the stored token. */
	public void c() {
		token = null;
	}

	public Token e() {
		return token;
	}
}
