/*
 * Builds a GET request that returns the reply body as a raw String. It shares the URL bases, the
 * header map and the debug flag with ApiJsonRequest.
 */
package com.norlezo.worldjscore.android.network;

import android.content.Context;
import android.text.TextUtils;

import com.android.volley.Cache;
import com.android.volley.NetworkResponse;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.HttpHeaderParser;

import java.util.Map;

public final class ApiStringRequest extends Request {

	public ApiStringRequest(Context context, String url, String queryString, Response.ErrorListener errorListener) {
		super(0, TextUtils.concat(url,"?", queryString).toString(), errorListener);
		this.context = context;
	}


	private Context context;
	private boolean secure;

	public final void setSecure(boolean secure) {
		this.secure = secure;
	}

	@Override
	public final String getUrl() {
		// The secure flag chooses the http or https base exactly as in ApiJsonRequest.getUrl.
		return ServerHost.map(TextUtils.concat(!secure ? "http://api.matchfeed.example:8084" : "https://api.matchfeed.example:443", super.getUrl()).toString());
	}

	@Override
	public final Map getHeaders() {
		// Sends the same header map as the other request classes.
		return ApiJsonRequest.getCommonParams();
	}


	@Override
	protected final void deliverResponse(Object responses) {
		String response = (String) responses;
		// If no listener was set, the string is dropped.
		if(listener!=null) listener.onResponse(response);
	}

	@Override
	protected final Response parseNetworkResponse(NetworkResponse response) {
		Response result = null;
		Cache.Entry cacheEntry = HttpHeaderParser.parseCacheHeaders(response);
		if(response.statusCode==200){
			// The body is decoded with the platform charset and, unlike the JSON requests, is not
			// trimmed. Only status 200 succeeds; every other status becomes a VolleyError.
			String responseString = new String(response.data);
			if(ApiJsonRequest.debug) new StringBuilder().append(getUrl()).append("\nrequestGetForString Response:").append(responseString);
			result = Response.success(responseString, cacheEntry);
		}else{
			result = Response.error(new VolleyError(response));
		}
		return result;
	}

	private Response.Listener listener;
	public final void setListener(Response.Listener listener) {
		this.listener = listener;
	}

}
