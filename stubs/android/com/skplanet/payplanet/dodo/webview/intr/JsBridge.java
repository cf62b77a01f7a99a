// Stand-in for the SK planet plugin's web page bridge (not served by any registry).
package com.skplanet.payplanet.dodo.webview.intr;

public interface JsBridge {
	void loadUrl(String url);
}
