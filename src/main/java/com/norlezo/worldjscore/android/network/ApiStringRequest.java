package com.norlezo.worldjscore.android.network;

import android.content.Context;
import android.text.TextUtils;

import com.android.volley.ab;
import com.android.volley.c;
import com.android.volley.n;
import com.android.volley.q;
import com.android.volley.toolbox.i;
import com.android.volley.u;
import com.android.volley.v;
import com.android.volley.w;

import java.util.Map;

public final class ApiStringRequest extends q {

	public ApiStringRequest(Context context, String url, String queryString, v errorListener) {
		super(0, TextUtils.concat(url,"?", queryString).toString(), errorListener);
		this.context = context;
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

	@Override
	public final Map h() {
		return ApiJsonRequest.getCommonParams();
	}


	@Override
	protected final void a(Object responses) {
		String response = (String) responses;
		if(listener!=null) listener.a(response);
	}

	@Override
	protected final u a(n response) {
		u result = null;
		c cacheEntry = i.a(response);
		if(response.a==200){
			String responseString = new String(response.b);
			if(ApiJsonRequest.debug) new StringBuilder().append(c()).append("\nrequestGetForString Response:").append(responseString);
			result = u.a(responseString, cacheEntry);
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
