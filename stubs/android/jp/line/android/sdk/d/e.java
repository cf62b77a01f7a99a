// Stand-in for the LINE SDK's login exception, under the name its callers use.
package jp.line.android.sdk.d;

public class e extends Exception {
	public enum Kind { FAILED_WEB_LOGIN, FAILED_A2A_LOGIN, FAILED_START_LOGIN_ACTIVITY, UNKNOWN }

	public final Kind a;

	public e(Kind kind) {
		super(String.valueOf(kind));
		this.a = kind;
	}
}
