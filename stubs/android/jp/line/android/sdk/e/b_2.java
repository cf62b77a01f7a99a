// Stand-in for the LINE SDK's login result (status, error), under the name its callers use.
package jp.line.android.sdk.e;

public class b_2 {
	public enum Status { SUCCESS, CANCELED, FAILED }

	private final Status status;
	private final Throwable error;

	public b_2(Status status, Throwable error) {
		this.status = status;
		this.error = error;
	}

	public Status c() {
		return status;
	}

	public Throwable f() {
		return error;
	}
}
