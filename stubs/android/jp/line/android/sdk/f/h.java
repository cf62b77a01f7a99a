// Stand-in for the LINE SDK's profile (mid, display name, picture URL), under the name its callers use.
package jp.line.android.sdk.f;

public class h {
	public final String b;
	public final String c;
	public final String d;

	public h(String mid, String displayName, String pictureUrl) {
		this.b = mid;
		this.c = displayName;
		this.d = pictureUrl;
	}

	@Override
	public String toString() {
		return "LineProfile{" + b + ", " + c + "}";
	}
}
