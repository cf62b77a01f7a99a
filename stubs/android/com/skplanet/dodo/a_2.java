// Stand-in for the SK planet payment plugin, under the name its callers use (not served by any
// registry). It answers unpaid: a payment request is declined, and product info lists no products,
// unless a test sets PAYMENT_ANSWER or PRODUCT_ANSWER. Every request is kept in REQUESTS.
package com.skplanet.dodo;

import android.content.Context;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class a_2 {
	public static final List<String> REQUESTS = Collections.synchronizedList(new ArrayList<String>());
	public static String PAYMENT_ANSWER = "{\"result\":{\"code\":\"9100\",\"message\":\"not paid\"}}";
	public static String PRODUCT_ANSWER = "{\"result\":{\"code\":\"0000\",\"message\":\"\",\"product\":[]}}";
	private final String mode;

	a_2(String mode) {
		this.mode = mode;
	}

	public static a_2 a(Context context, String mode) {
		return new a_2(mode);
	}

	/** Sends a payment request; the answer goes to the callback. */
	public Bundle a(String request, b_2 callback) {
		return send(request, PAYMENT_ANSWER, callback);
	}

	/** Sends a product info request; the answer goes to the callback. */
	public Bundle b(String request, b_2 callback) {
		return send(request, PRODUCT_ANSWER, callback);
	}

	private Bundle send(String request, String answer, b_2 callback) {
		REQUESTS.add(request);
		long number = REQUESTS.size();
		callback.a(new c(number, answer));
		Bundle sent = new Bundle();
		sent.putString("req.id", mode + "-" + number);
		return sent;
	}
}
