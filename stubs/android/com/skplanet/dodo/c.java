// Stand-in for the SK planet payment plugin's response, under the name its callers use (not served
// by any registry): a() its request number, b() its JSON text.
package com.skplanet.dodo;

public class c {
	private final long requestNumber;
	private final String json;

	public c(long requestNumber, String json) {
		this.requestNumber = requestNumber;
		this.json = json;
	}

	public long a() {
		return requestNumber;
	}

	public String b() {
		return json;
	}
}
