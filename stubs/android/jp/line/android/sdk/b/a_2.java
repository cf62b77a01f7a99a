// Stand-in for the LINE SDK's API client. The profile is the test's account while signed in.
package jp.line.android.sdk.b;

import jp.line.android.sdk.c_2;

public class a_2 {
	/** Requests the signed-in user's profile. */
	public void b(c callback) {
		if (c_2.a().c().e() != null && c_2.getTestProfile() != null) {
			callback.a(new b_2(b_2.Status.SUCCESS, c_2.getTestProfile(), null));
		} else {
			callback.a(new b_2(b_2.Status.FAILED, null, "not signed in"));
		}
	}
}
