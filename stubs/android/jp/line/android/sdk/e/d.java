// Stand-in for the LINE SDK's login listener, under the name its callers use.
package jp.line.android.sdk.e;

public interface d {
	void a(b_2 loginResult);
}
