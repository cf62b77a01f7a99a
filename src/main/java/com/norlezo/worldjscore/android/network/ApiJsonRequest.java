/*
 * Builds a Volley request that sends a GET or a form-encoded POST to the API and delivers the
 * reply to a listener as a JSONObject. RequestManager supplies the path and signed query string,
 * then calls setSecure and setListener before queueing. On the network thread,
 * parseNetworkResponse accepts only a status-200 body that parses as a JSON object, and
 * deliverResponse passes it on. The static HMAC signer and the shared header map are also used by
 * the other request classes.
 */
package com.norlezo.worldjscore.android.network;

import android.content.Context;
import android.text.TextUtils;
import android.util.Base64;

import com.android.volley.AuthFailureError;
import com.android.volley.Cache;
import com.android.volley.NetworkResponse;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.HttpHeaderParser;
import com.norlezo.worldjscore.util.ScoreUtils;
import com.norlezo.worldjscore.util.StringUtils;

import java.io.UnsupportedEncodingException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.util.Map;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

import org.json.JSONException;
import org.json.JSONObject;

public final class ApiJsonRequest extends Request {
	public static boolean debug = false;

	public ApiJsonRequest(Context context, String url, String queryString, Response.ErrorListener errorListener) {
		super(0, TextUtils.concat(url,"?", queryString).toString(), errorListener);
		this.context = context;
	}

	/**
	 * Method 1 is Volley's POST. The map given here becomes the form body through getParams, while
	 * the query string stays in the URL.
	 */
	public ApiJsonRequest(Context context, String url, String queryString, Map params, Response.ErrorListener errorListener) {
		super(1, TextUtils.concat(url,"?", queryString).toString(), errorListener);
		this.context = context;
		this.params = params;
	}

	/**
	 * secret is Base64 text that is decoded to the raw key bytes. The result is the 20-byte
	 * HMAC-SHA1 of input, Base64-encoded without padding or line breaks, so it is always 27
	 * characters instead of the padded 28.
	 */
	public static String hmacSha1Base64(String secret, String input) throws UnsupportedEncodingException, InvalidKeyException, NoSuchAlgorithmException {
		byte[] keyBytes = Base64.decode(secret.getBytes("UTF-8"), Base64.NO_WRAP);
		SecretKeySpec signingKey = new SecretKeySpec(keyBytes, "HmacSHA1");


		Mac mac = Mac.getInstance("HmacSHA1");
		mac.init(signingKey);
		byte[] rawHmac = mac.doFinal(input.getBytes());

		byte[] hmacBytes = Base64.encode(rawHmac, Base64.NO_PADDING | Base64.NO_WRAP);
		return new String(hmacBytes, "UTF-8");
	}	

	public static Map getCommonParams() {
		return ScoreUtils.buildCookieHeaders();
	}

	private Context context;
	private boolean secure;

	public final void setSecure(boolean secure) {
		this.secure = secure;
	}

	@Override
	public final String getUrl() {
		// Prefixes the stored path and query with an http base when secure is false and an https
		// base when it is true, then passes the result through ServerHost.map. Because secure is
		// read on each call, it must be set before the request runs.
		return ServerHost.map(TextUtils.concat(!secure ? "http://api.matchfeed.example:8084" : "https://api.matchfeed.example:443", super.getUrl()).toString());
	}

	private Map params;

	@Override
	protected final Map getParams() throws AuthFailureError {
		Map params = null;
		// Only a POST uses the constructor's body map. If that map is null, or for any other
		// method, Volley's default is returned.
		switch(getMethod()){
		case 0:
			params = super.getParams();
			break;
		case 1:
			params = this.params;
			if(params==null){
				params = super.getParams();
			}
			break;
		default:
			params = super.getParams();
			break;
		}
		return params;
	}

	@Override
	public final Map getHeaders() {
		return getCommonParams();
	}


	@Override
	protected final void deliverResponse(Object responses) {
		JSONObject response = (JSONObject) responses;
		if(listener!=null) listener.onResponse(response);
	}

	@Override
	public final String getBodyContentType() {
		return "application/x-www-form-urlencoded";
	}

	@Override
	protected final Response parseNetworkResponse(NetworkResponse response) {
		Response result = null;
		Cache.Entry cacheEntry = HttpHeaderParser.parseCacheHeaders(response);
		// Only exactly 200 succeeds, so any other code, even another 2xx, becomes a VolleyError
		// carrying the raw response. The body is decoded with the platform charset and trimmed
		// before parsing, so a top-level JSON array or non-JSON text also ends as an error.
		if(response.statusCode==200){
			try{
				String responseString = StringUtils.trimString(new String(response.data));
				if(debug) new StringBuilder().append(getUrl()).append("\n").append(responseString);
				JSONObject jsonObject = new JSONObject(responseString);
				result = Response.success(jsonObject, cacheEntry);
			}catch(JSONException e){
				if(debug) e.getMessage();
				result = Response.error(new VolleyError(response));
			}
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
