// Stand-in for the SK planet payment plugin's request builder, under the name its callers use (not
// served by any registry).
package com.skplanet.payplanet.dodo.util;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class a_2 {
	/** A payment request for one product, in the JSON form the app's own requests use. */
	public static String a(String appId, String productId, String tid, String bpInfo) {
		try {
			JSONObject param = new JSONObject();
			param.put("appid", appId);
			param.put("product_id", new JSONArray().put(productId));
			param.put("tid", tid);
			param.put("bpinfo", bpInfo);
			return new JSONObject().put("method", "request_payment").put("param", param).toString();
		} catch (JSONException e) {
			return null;
		}
	}
}
