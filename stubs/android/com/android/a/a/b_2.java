// Stand-in for Google Play billing's service stub, under the name its callers use (not served by
// any registry). It answers unpaid: no purchase can be made; products and owned purchases are only
// those a test puts in SKU_DETAILS and PURCHASES.
package com.android.a.a;

import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;

import com.android.vending.billing.IInAppBillingService;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class b_2 extends Binder implements IInAppBillingService {
	/** Product details (JSON strings) the store knows, set by tests. */
	public static final List<String> SKU_DETAILS = new ArrayList<String>();
	/** Purchases (JSON strings with a purchaseToken) the user owns, set by tests. */
	public static final List<String> PURCHASES = new ArrayList<String>();

	/** Stub.asInterface: the billing service behind a binder. */
	public static IInAppBillingService a(IBinder binder) {
		// Any binder that is not already the service, null included, gives a new b_2 here. An
		// AIDL-generated asInterface gives null for null and a proxy otherwise.
		return binder instanceof IInAppBillingService ? (IInAppBillingService) binder : new b_2();
	}

	@Override
	public Bundle getBuyIntent(int apiVersion, String packageName, String sku, String type, String developerPayload) {
		Bundle answer = new Bundle();
		answer.putInt("RESPONSE_CODE", 3);
		return answer;
	}

	@Override
	public Bundle a(int apiVersion, String packageName, String type, Bundle skusBundle) {
		Bundle answer = new Bundle();
		answer.putInt("RESPONSE_CODE", 0);
		answer.putStringArrayList("DETAILS_LIST", new ArrayList<String>(SKU_DETAILS));
		return answer;
	}

	@Override
	public Bundle a(int apiVersion, String packageName, String type, String continuationToken) {
		Bundle answer = new Bundle();
		answer.putInt("RESPONSE_CODE", 0);
		answer.putStringArrayList("INAPP_PURCHASE_DATA_LIST", new ArrayList<String>(PURCHASES));
		return answer;
	}

	@Override
	public int b(int apiVersion, String packageName, String purchaseToken) {
		for (String purchase : new ArrayList<String>(PURCHASES)) {
			try {
				if (purchaseToken != null && purchaseToken.equals(new JSONObject(purchase).optString("purchaseToken"))) {
					PURCHASES.remove(purchase);
					return 0;
				}
			} catch (JSONException e) {
			}
		}
		return 8;
	}
}
