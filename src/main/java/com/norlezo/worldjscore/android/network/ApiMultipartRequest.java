package com.norlezo.worldjscore.android.network;

import android.content.Context;
import android.text.TextUtils;

import com.android.volley.ab;
import com.android.volley.ac;
import com.android.volley.c;
import com.android.volley.n;
import com.android.volley.q;
import com.android.volley.toolbox.i;
import com.android.volley.u;
import com.android.volley.v;
import com.android.volley.w;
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

public final class ApiMultipartRequest extends q {
	private Context context;
	private boolean secure;
	public final void setSecure(boolean secure) {
		this.secure = secure;
	}

	@Override
	public final String c() {
		return TextUtils.concat(!secure ? "http://api.matchfeed.example:8084" : "https://api.matchfeed.example:443", super.c()).toString();
	}

	@Override
	public final Map h() {
		return ApiJsonRequest.getCommonParams();
	}


	MultipartEntityBuilder builder = MultipartEntityBuilder.create();
	HttpEntity entity;
	public ApiMultipartRequest(Context context, String url, String queryString, v errorListener, w listener,
			Map filepath) {
		super(1, TextUtils.concat(url,"?", queryString).toString(), errorListener);
		this.context = context;

		final Map textParams = null;
		this.listener = listener;
		this.params = filepath;
		builder.setMode(HttpMultipartMode.BROWSER_COMPATIBLE);
		try {
			builder.setCharset(CharsetUtils.get("UTF-8"));
		} catch (UnsupportedEncodingException e1) {
			e1.printStackTrace();
		}

		if(params!=null){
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
	public final String k() {
		return entity.getContentType().getValue();
	}

	@Override
	public final byte[] l() {
		ByteArrayOutputStream bos = new ByteArrayOutputStream();
		try {
			entity.writeTo(bos);
		} catch (IOException e) {
			ac.c("IOException writing to ByteArrayOutputStream");
		}
		return bos.toByteArray();
	}



	private final w listener;
	private Map params;

	@Override
	protected final void a(Object result) {
		JSONObject response = (JSONObject) result;
		listener.a(response);
	}

	@Override
	protected final u a(n response) {
		u result = null;
		c cacheEntry = i.a(response);
		if(response.a==200){
			try{
				String responseString = StringUtils.trimString(new String(response.b));
				if(ApiJsonRequest.debug) new StringBuilder().append(c()).append("\n").append(responseString);
				JSONObject jsonObject = new JSONObject(responseString);
				result = u.a(jsonObject, cacheEntry);
			}catch(JSONException e){
				if(ApiJsonRequest.debug) e.getMessage();
				result = u.a(new ab(response));
			}
		}else{
			result = u.a(new ab(response));
		}
		return result;
	}
}
