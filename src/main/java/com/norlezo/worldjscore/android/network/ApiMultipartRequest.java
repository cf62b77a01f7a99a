/*
 * Builds a POST request whose body is a multipart form, made once in the constructor from a map of
 * part names to ContentBody values. The JSON reply is parsed and delivered as in ApiJsonRequest.
 * getBodyContentType and getBody both read the one prebuilt entity, so the boundary in the header
 * always matches the body.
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
import com.android.volley.VolleyLog;
import com.norlezo.worldjscore.util.StringUtils;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.util.Map;
import java.util.Set;

import org.apache.http.HttpEntity;
import org.apache.http.entity.mime.HttpMultipartMode;
import org.apache.http.entity.mime.MultipartEntityBuilder;
import org.apache.http.entity.mime.content.ContentBody;
import org.apache.http.util.CharsetUtils;
import org.json.JSONException;
import org.json.JSONObject;

public final class ApiMultipartRequest extends Request {
	private Context context;
	private boolean secure;
	public final void setSecure(boolean secure) {
		this.secure = secure;
	}

	@Override
	public final String getUrl() {
		return ServerHost.map(TextUtils.concat(!secure ? "http://api.matchfeed.example:8084" : "https://api.matchfeed.example:443", super.getUrl()).toString());
	}

	@Override
	public final Map getHeaders() {
		return ApiJsonRequest.getCommonParams();
	}


	/**
	 * Field initializers run right after the super call, so builder already exists when the
	 * constructor adds parts to it.
	 */
	MultipartEntityBuilder builder = MultipartEntityBuilder.create();
	HttpEntity entity;
	public ApiMultipartRequest(Context context, String url, String queryString, Response.ErrorListener errorListener, Response.Listener listener,
			Map filepath) {
		super(1, TextUtils.concat(url,"?", queryString).toString(), errorListener);
		this.context = context;

		final Map textParams = null;
		this.listener = listener;
		this.params = filepath;
		builder.setMode(HttpMultipartMode.BROWSER_COMPATIBLE);
		try {
			// If the UTF-8 lookup throws, the stack trace is printed and the builder keeps its
			// default charset.
			builder.setCharset(CharsetUtils.get("UTF-8"));
		} catch (UnsupportedEncodingException e1) {
			e1.printStackTrace();
		}

		if(params!=null){
			// Every value must be a ContentBody, or this cast fails with a ClassCastException. A
			// null map yields an empty multipart body.
			for(Map.Entry<String, ContentBody> entry : (Set<Map.Entry<String, ContentBody>>)params.entrySet()){
				builder.addPart(entry.getKey(), entry.getValue());
			}
		}
		if(textParams!=null){
			for(Map.Entry<String, String> entry : (Set<Map.Entry<String, String>>)textParams.entrySet()){
				builder.addTextBody(entry.getKey(), entry.getValue());
			}
		}
		entity = builder.build();
	}

	@Override
	public final String getBodyContentType() {
		// The value includes the boundary that the builder chose for this entity.
		return entity.getContentType().getValue();
	}

	@Override
	public final byte[] getBody() {
		// Serializes the whole entity into memory on every call. On an IOException it logs the
		// failure and returns whatever bytes were written.
		ByteArrayOutputStream bos = new ByteArrayOutputStream();
		try {
			entity.writeTo(bos);
		} catch (IOException e) {
			VolleyLog.e("IOException writing to ByteArrayOutputStream");
		}
		return bos.toByteArray();
	}



	/**
	 * Set only by the constructor, and deliverResponse calls it without a null check, so callers
	 * must pass a listener.
	 */
	private final Response.Listener listener;
	private Map params;

	@Override
	protected final void deliverResponse(Object result) {
		JSONObject response = (JSONObject) result;
		listener.onResponse(response);
	}

	@Override
	protected final Response parseNetworkResponse(NetworkResponse response) {
		Response result = null;
		Cache.Entry cacheEntry = HttpHeaderParser.parseCacheHeaders(response);
		// Uses the same rule as ApiJsonRequest: only status 200 with a trimmed body that parses as
		// a JSON object succeeds.
		if(response.statusCode==200){
			try{
				String responseString = StringUtils.trimString(new String(response.data));
				if(ApiJsonRequest.debug) new StringBuilder().append(getUrl()).append("\n").append(responseString);
				JSONObject jsonObject = new JSONObject(responseString);
				result = Response.success(jsonObject, cacheEntry);
			}catch(JSONException e){
				if(ApiJsonRequest.debug) e.getMessage();
				result = Response.error(new VolleyError(response));
			}
		}else{
			result = Response.error(new VolleyError(response));
		}
		return result;
	}
}
