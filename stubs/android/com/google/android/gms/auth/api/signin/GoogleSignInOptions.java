// Stand-in for Google sign-in's options (not served by any registry).
package com.google.android.gms.auth.api.signin;

import com.google.android.gms.common.api.Scope;

import java.util.ArrayList;
import java.util.List;

public final class GoogleSignInOptions {
	/**
	 * Empty here, unlike Google's, which already asks for the openid and profile scopes.
	 */
	public static final GoogleSignInOptions DEFAULT_SIGN_IN = new GoogleSignInOptions(new ArrayList<Scope>());
	final List<Scope> scopes;

	GoogleSignInOptions(List<Scope> scopes) {
		this.scopes = scopes;
	}

	public static final class Builder {
		private final List<Scope> scopes;

		public Builder(GoogleSignInOptions options) {
			scopes = new ArrayList<Scope>(options.scopes);
		}

		public Builder requestEmail() {
			return requestScopes(new Scope("email"));
		}

		public Builder requestProfile() {
			return requestScopes(new Scope("profile"));
		}

		public Builder requestScopes(Scope scope) {
			scopes.add(scope);
			return this;
		}

		public GoogleSignInOptions build() {
			return new GoogleSignInOptions(scopes);
		}
	}
}
