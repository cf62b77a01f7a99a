// Stand-in for the LINE SDK's API result (status, value, error), under the name its callers use.
package jp.line.android.sdk.b;

public class b_2 {
	public enum Status { SUCCESS, FAILED }

	private final Status status;
	private final Object value;
	private final Object error;

	public b_2(Status status, Object value, Object error) {
		this.status = status;
		this.value = value;
		this.error = error;
	}

	public Status b() {
		return status;
	}

	public Object c() {
		return value;
	}

	public Object d() {
		return error;
	}
}
