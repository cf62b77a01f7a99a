// Stand-in for the SK planet plugin's bundle formatter (not served by any registry).
package com.skplanet.payplanet.dodo.util;

import android.os.Bundle;

public final class BundleUtil {
	/** "{key=value, ...}" for a bundle, "" for null. */
	public static String bundleToString(Bundle bundle) {
		if (bundle == null) return "";
		StringBuilder text = new StringBuilder("{");
		for (String key : bundle.keySet()) {
			if (text.length() > 1) text.append(", ");
			text.append(key).append('=').append(bundle.get(key));
		}
		return text.append('}').toString();
	}
}
