// Stand-in for the SK planet payment plugin's callback, under the name its callers use (not served
// by any registry): a(c) a response, a(code, message) an error.
package com.skplanet.dodo;

public interface b_2 {
	void a(c response);

	void a(String errorCode, String errorMessage);
}
