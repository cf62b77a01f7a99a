package com.norlezo.worldjscore.android.network;

import android.content.Context;
import android.text.TextUtils;
import android.util.Base64;

import com.android.volley.ab;
import com.android.volley.c;
import com.android.volley.n;
import com.android.volley.q;
import com.android.volley.toolbox.i;
import com.android.volley.u;
import com.android.volley.v;
import com.android.volley.w;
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

public final class ApiJsonRequest extends q {
	public static boolean debug = false;

	public ApiJsonRequest(Context context, String url, String queryString, v errorListener) {
		super(0, TextUtils.concat(url,"?", queryString).toString(), errorListener);
		this.context = context;
	}

	public ApiJsonRequest(Context context, String url, String queryString, Map params, v errorListener) {
		super(1, TextUtils.concat(url,"?", queryString).toString(), errorListener);
		this.context = context;
		this.params = params;
	}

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
	public final String c() {
		return TextUtils.concat(!secure ? "http://api.matchfeed.example:8084" : "https://api.matchfeed.example:443", super.c()).toString();
	}

	private Map params;

	@Override
	protected final Map j() {
		Map params = null;
		switch(a()){
		case 0:
			params = super.j();
			break;
		case 1:
			params = this.params;
			if(params==null){
				params = super.j();
			}
			break;
		default:
			params = super.j();
			break;
		}
		return params;
	}

	@Override
	public final Map h() {
		return getCommonParams();
	}


	@Override
	protected final void a(Object responses) {
		JSONObject response = (JSONObject) responses;
		if(listener!=null) listener.a(response);
	}

	@Override
	public final String k() {
		return "application/x-www-form-urlencoded";
	}

	@Override
	protected final u a(n response) {
		u result = null;
		c cacheEntry = i.a(response);
		if(response.a==200){
			try{
				String responseString = StringUtils.trimString(new String(response.b));
				if(debug) new StringBuilder().append(c()).append("\n").append(responseString);
				JSONObject jsonObject = new JSONObject(responseString);
				result = u.a(jsonObject, cacheEntry);
			}catch(JSONException e){
				if(debug) e.getMessage();
				result = u.a(new ab(response));
			}
		}else{
			result = u.a(new ab(response));
		}
		return result;
	}

	private w listener;
	public final void setListener(w listener) {
		this.listener = listener;
	}

}
