// Stand-in for the LINE SDK's API callback, under the name its callers use.
package jp.line.android.sdk.b;

public interface c {
	void a(b_2 result);
}
