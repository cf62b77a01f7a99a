// Stand-in for the LINE SDK's entry point, under the name its callers use (not served by any
// registry). Sign-in answers "not signed in" (cancelled) unless a test gives it an account.
package jp.line.android.sdk;

import jp.line.android.sdk.f.h;

public final class c_2 {
	private static final c_2 instance = new c_2();
	static h testProfile;
	static String testToken;
	private final jp.line.android.sdk.b.a_2 api = new jp.line.android.sdk.b.a_2();
	private final jp.line.android.sdk.e.a_2 auth = new jp.line.android.sdk.e.a_2();

	public static c_2 a() {
		return instance;
	}

	/** For tests: the profile and token a sign-in answers with; null means not signed in. */
	public static void setTestAccount(h profile, String token) {
		testProfile = profile;
		testToken = token;
	}

	public static h getTestProfile() {
		return testProfile;
	}

	public static String getTestToken() {
		return testToken;
	}

	/** The API client. */
	public final jp.line.android.sdk.b.a_2 b() {
		return api;
	}

	/** The sign-in manager. */
	public final jp.line.android.sdk.e.a_2 c() {
		return auth;
	}
}
