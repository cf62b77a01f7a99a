/*
 * Owns the single Volley queue and image loader and builds every API request. Each factory method
 * adds the user id and server timestamp to the query map, encodes it and, when signing, appends an
 * HMAC signature. It then creates the request, picks http or https, turns caching off, sets the
 * retry policy and queues it. The request is returned so callers can cancel it or read its URL.
 */
package com.norlezo.worldjscore.android.network;

import android.content.Context;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.toolbox.ImageLoader;
import com.android.volley.toolbox.Volley;
import com.norlezo.worldjscore.android.RateDialogPrefs;
import com.norlezo.worldjscore.util.CryptoUtils;
import com.norlezo.worldjscore.util.ScoreUtils;
import com.norlezo.worldjscore.util.StringUtils;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

public final class RequestManager {
	private RequestQueue queue;
	private ImageLoader imageLoader;
	private Context context;

	private RequestManager(Context context){
		this.context = context;
		queue = Volley.newRequestQueue(context);
		imageLoader = new ImageLoader(queue, new BitmapLruCache(this));
	}

	private static RequestManager instance;

	/**
	 * The first call creates the instance with its context; contexts passed on later calls are
	 * ignored.
	 */
	public static RequestManager getInstance(final Context context) {
		if(instance == null){
			instance = new RequestManager(context);
		}
		return instance;
	}

	public ImageLoader getImageLoader() {
		return imageLoader;
	}

	/**
	 * Sends an unsigned query over https, with no retries.
	 */
	public ApiJsonRequest get(String url, Map params, Response.Listener listener, Response.ErrorListener errorListener) {
		return sendRequest(url, params, false, true, listener, errorListener, -1);
	}

	/**
	 * params must be non-null and is changed in place. id and ts are added before signing, so the
	 * signature covers them. The request always uses https with DEFAULT_MAX_RETRIES retries.
	 */
	public ApiJsonRequest post(String url, Map params, Map bodyParams, Response.Listener listener, Response.ErrorListener errorListener) {
		params.put("id", RateDialogPrefs.getInstance().getUserId());
		params.put("ts", ScoreUtils.getServerTimeMillis(context));
		String queryString = signParams(params, true);
		ApiJsonRequest request = new ApiJsonRequest(context, url, queryString, bodyParams, errorListener);
		request.setSecure(true);
		request.setListener(listener);
		request.setShouldCache(false);
		request.setRetryPolicy(new DefaultRetryPolicy(DEFAULT_TIMEOUT_MS, DEFAULT_MAX_RETRIES, DEFAULT_BACKOFF_MULT));
		if(ApiJsonRequest.debug) new StringBuilder("requestPost:").append(request.getUrl());
		addToQueue(request);
		return request;
	}

	public ApiJsonRequest post(String url, Map params, Response.Listener listener, Response.ErrorListener errorListener) {
		return post(url, params, new HashMap(), listener, errorListener);
	}

	/**
	 * Only id, ts and sg go in the query string; the caller's map supplies the multipart parts.
	 * With zero retries, a timed-out upload reports an error instead of being sent again.
	 */
	public ApiMultipartRequest postMultipart(String url, boolean secure, Map params, Response.Listener listener, Response.ErrorListener errorListener) {
		Map commonParmas = new HashMap();
		commonParmas.put("id", RateDialogPrefs.getInstance().getUserId());
		commonParmas.put("ts", ScoreUtils.getServerTimeMillis(context));
		String queryString = signParams(commonParmas, true);
		ApiMultipartRequest request = new ApiMultipartRequest(context, url, queryString, errorListener, listener, params);
		request.setSecure(secure);
		request.setShouldCache(false);
		request.setRetryPolicy(new DefaultRetryPolicy(DEFAULT_TIMEOUT_MS, 0, DEFAULT_BACKOFF_MULT));
		if(ApiJsonRequest.debug) new StringBuilder("requestPost:").append(request.getUrl());
		queue.add(request);
		return request;
	}

	/**
	 * Signs the query but sends it over plain http; caching is still off, as for every request
	 * built here.
	 */
	public ApiJsonRequest getCached(String url, Map params, Response.Listener listener, Response.ErrorListener errorListener) {
		return sendRequest(url, params, true, false, listener, errorListener, -1);
	}

	/**
	 * Signs over https with three retries; getSigned does the same with none.
	 */
	public ApiJsonRequest getWithRetry(String url, Map params, Response.Listener listener, Response.ErrorListener errorListener) {
		return sendRequest(url, params, true, true, listener, errorListener, 3);
	}

	public ApiJsonRequest getSigned(String url, Map params, Response.Listener listener, Response.ErrorListener errorListener) {
		return sendRequest(url, params, true, true, listener, errorListener, -1);
	}

	private ApiJsonRequest sendRequest(String url, Map params, boolean sign, boolean secure, Response.Listener listener, Response.ErrorListener errorListener, int maxRetries) {
		// A null map is replaced. A non-null map is changed in place, so reusing one overwrites
		// its earlier id and ts.
		if(params==null) params = new HashMap();
		params.put("id", RateDialogPrefs.getInstance().getUserId());
		params.put("ts", ScoreUtils.getServerTimeMillis(context));
		String queryString = signParams(params, sign);
		ApiJsonRequest request = new ApiJsonRequest(context, url, queryString, errorListener);
		request.setSecure(secure);
		request.setListener(listener);
		request.setShouldCache(false);
		
		// Any negative count, such as the -1 most callers pass, means no retries. Volley's
		// DefaultRetryPolicy adds the timeout times the multiplier on each retry, so with 1 the
		// 15000 ms timeout becomes 30000 and then 60000 ms.
		if(maxRetries < 0) maxRetries = 0;
		request.setRetryPolicy(new DefaultRetryPolicy(DEFAULT_TIMEOUT_MS, maxRetries, DEFAULT_BACKOFF_MULT));
		if(ApiJsonRequest.debug) new StringBuilder("requestGet:").append(request.getUrl());
		addToQueue(request);
		return request;
	}

	public ApiStringRequest getForStringDefault(String url, Map params, Response.Listener listener, Response.ErrorListener errorListener) {
		return getForString(url, true, params, listener, errorListener);
	}

	/**
	 * Always signs the query. secure chooses http or https, and there are no retries.
	 */
	public ApiStringRequest getForString(String url, boolean secure, Map params, Response.Listener listener, Response.ErrorListener errorListener) {
		if(params==null) params = new HashMap();
		params.put("id", RateDialogPrefs.getInstance().getUserId());
		params.put("ts", ScoreUtils.getServerTimeMillis(context));
		String queryString = signParams(params, true);
		ApiStringRequest request = new ApiStringRequest(context, url, queryString, errorListener);
		request.setSecure(secure);
		request.setListener(listener);
		request.setShouldCache(false);
		request.setRetryPolicy(new DefaultRetryPolicy(DEFAULT_TIMEOUT_MS, 0, DEFAULT_BACKOFF_MULT));
		if(ApiJsonRequest.debug) new StringBuilder("requestGetForString:").append(request.getUrl());
		queue.add(request);
		return request;
	}

	// Builds the query string and, when asked, appends an HMAC-SHA1 signature of it as "sg".
	public static String signParams(Map commonParmas, boolean sign) {
		// The signature covers exactly the string that is sent, so the map's iteration order does
		// not need to be stable between calls.
		String queryString = encodeParams(commonParmas);
		if(sign){
			String sg = "";
			try {
				sg = ApiJsonRequest.hmacSha1Base64(CryptoUtils.encryptedCredentials(), StringUtils.nullToEmpty(queryString));
			} catch (Exception e1) {
				e1.getMessage();
			}
			try {
				// For a blank query the "&" is skipped, giving just sg=. Otherwise id=7&ts=1000
				// becomes id=7&ts=1000&sg= followed by the encoded signature, where Base64 '+' and
				// '/' become %2B and %2F.
				queryString = queryString + (StringUtils.isBlank(queryString) ? "" : "&") + "sg=" + URLEncoder.encode(sg, "UTF-8");
			} catch (UnsupportedEncodingException e) {
			}
		}
		return queryString;
	}

	public static String encodeParams(Map commonParmas) {
		StringBuilder encodedParams = null;
		// Pairs follow the map's iteration order. Keys are not URL-encoded, values are encoded as
		// UTF-8, and a null value gives key= with nothing after it. An empty map gives an empty
		// string, and {id=7, ts=1000} gives id=7&ts=1000 in whichever order the map yields.
		for(Map.Entry<String, Object> key : (Set<Map.Entry<String, Object>>)commonParmas.entrySet()) {
			if(null == encodedParams){
				encodedParams = new StringBuilder();
			} else {
				encodedParams.append("&");
			}
			try {
				String paramsKey = key.getKey();
				Object value = key.getValue();
				encodedParams.append(paramsKey);
				encodedParams.append("=");
				if(value!=null) encodedParams.append(URLEncoder.encode(String.valueOf(value), "UTF-8"));
			} catch(UnsupportedEncodingException uee) {

			}
		}
		if(null == encodedParams) encodedParams = new StringBuilder();
		return encodedParams.toString();
	}


	private static final float DEFAULT_BACKOFF_MULT = 1f;

	private static final int DEFAULT_MAX_RETRIES = 3;

	private static final int DEFAULT_TIMEOUT_MS = 15000;


	/**
	 * Used only for the JSON requests; the multipart and string requests call queue.add directly.
	 */
	private void addToQueue(ApiJsonRequest request) {
		queue.add(request);
	}


}
