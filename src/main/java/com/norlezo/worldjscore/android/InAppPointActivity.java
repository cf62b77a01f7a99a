/*
 * Shows the user's credit balance and a list of credit products, and buys them through Google Play
 * in-app billing or through dodoClient, depending on ScoreUtils.isPlayMarketStore(). onCreate
 * builds the list adapter with the balance row in section 0, then posts a runnable that either
 * sets up billing or requests product info. onProductsLoaded later appends a section of product
 * buttons. A product click reaches startInAppPurchase; the Play result comes back through
 * onActivityResult into handlePurchaseData and then InAppConsumeRunnable, and completePurchase
 * posts the purchase details to the server. onResume asks the server for setup data each time the
 * screen comes back.
 */
package com.norlezo.worldjscore.android;

import android.app.PendingIntent;
import android.content.Intent;
import android.content.IntentSender;
import android.content.ServiceConnection;
import android.graphics.Paint;
import android.os.Build;
import android.os.Bundle;
import android.os.RemoteException;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.ActionBar;
import android.view.MenuItem;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.android.vending.billing.IInAppBillingService;
import com.google.gson.Gson;
import com.norlezo.worldjscore.android.ads.AdBannerHelper;
import com.norlezo.worldjscore.android.network.RequestManager;
import com.norlezo.worldjscore.custom.component.LabelComponent;
import com.norlezo.worldjscore.custom.component.ButtonComponent;
import com.norlezo.worldjscore.android.LinkUtils;
import com.norlezo.worldjscore.util.AnalyticsTracker;
import com.norlezo.worldjscore.util.FacebookTracker;
import com.norlezo.worldjscore.util.JsonUtils;
import com.norlezo.worldjscore.util.ScoreUtils;
import com.norlezo.worldjscore.util.StringUtils;

import java.io.StringWriter;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Inherits JScoreActivity, whose onResume runs first and restarts the app when no user id is
 * stored; this class's setup request is still sent after that.
 */
public class InAppPointActivity extends JScoreActivity {
	
	View progressView;
	LabelComponent creditItem;
	SetupCategoryAdapter itemAdapter;
	TextView termsView;
	LinkedHashMap productMap = new LinkedHashMap();
	
	IInAppBillingService billingService;
	boolean billingBound = false;
	/**
	 * Created with the activity and shared by the billing setup and onDestroy's unbindService, so
	 * both must use this same instance.
	 */
	ServiceConnection billingConnection = new InAppServiceConnection(this);
	
	/**
	 * Assigned only on the non-Play path of onCreate; startInAppPurchase uses it on that same
	 * path, so both store checks must agree.
	 */
	com.skplanet.dodo.a_2 dodoClient;
	
	/**
	 * Matched in onActivityResult to recognise the result of the purchase intent started in
	 * startInAppPurchase.
	 */
	private final int purchaseRequestCode = 1100;
    /**
     * Passed to requestPermissions in startInAppPurchase and matched here in
     * onRequestPermissionsResult.
     */
    private final int permissionRequestCode = 13;
	
	public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Nothing resumes the purchase here: startInAppPurchase returned early, so the user must
        // tap the product again after granting.
        if(permissionRequestCode == requestCode) {
            new StringBuilder().append("onRequestPermissionsResult grantResults.length:").append(grantResults.length);
        }
    }
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.inapp_point);
		setSupportActionBar(setupToolbar());
		AdBannerHelper.addBanner(this, this.getWindow().getDecorView().getRootView());
		ActionBar actionBar = getSupportActionBar();
		actionBar.setDisplayHomeAsUpEnabled(true);
		actionBar.setHomeButtonEnabled(true);
		AnalyticsTracker.sendScreen(this, "BuyCredit");
		FacebookTracker.sendEvent(this, "ScreenBuyCredit");
		setTitle(getString(R.string.buy_credit));
		progressView = findViewById(R.id.progress);
		// Progress is also shown in onResume; in this class only handlePurchaseData's
		// parse-failure branch hides it.
		showProgress();
		// The balance row shows the encoded count followed by J, e.g. a count of 120 reads "120J".
		creditItem = new LabelComponent(this, R.string.my_credit, getCreditBalance()+"J");
		creditItem.setListener(new PointLabelUpdater(this));
		LinkedHashMap sections = new LinkedHashMap();
		List itemList = new ArrayList();
		itemList.add(creditItem); 
		// Key 0 holds only the balance row; onProductsLoaded adds the products as a further
		// section through the adapter's titleIds and itemLists.
		sections.put(0,  itemList);
		itemAdapter = new SetupCategoryAdapter(this, sections);
		ListView listView = (ListView) findViewById(R.id.inapp_list);
		listView.setAdapter(itemAdapter);
		termsView = (TextView) findViewById(R.id.terms_of_sales);
		// Kept hidden until onProductsLoaded shows it, so the terms link appears only once
		// products are listed.
		termsView.setVisibility(View.GONE);
		if(termsView != null) {
			termsView.setPaintFlags(termsView.getPaintFlags()|Paint.UNDERLINE_TEXT_FLAG);
			termsView.setOnClickListener(new TermsOfSalesClickListener(this));
		}
		
		// Posting to the list view runs the setup on the UI thread after onCreate returns.
		if(ScoreUtils.isPlayMarketStore()) {
			// --------------------------- INAPP BILLING ---------------------------
			listView.post(new BillingSetupRunnable(this));
		} else {
			// --------------------------- SKPLANET DODO ---------------------------
			dodoClient = com.skplanet.dodo.a_2.a(this, "development");
			listView.post(new ProductInfoRequestRunnable(this));
		}
	} // onCreate()
	
	@Override 
	protected void onDestroy() {
		// Follows onCreate's store choice, because only the Play path sets up the billing
		// connection.
		if(ScoreUtils.isPlayMarketStore() && billingConnection != null) {
			unbindService(billingConnection);
		}
		super.onDestroy();
	} // onDestroy()
	
	void showProgress() { if(progressView != null) { progressView.setVisibility(View.VISIBLE); } }
	
	final void hideProgress() { if(progressView != null) { progressView.setVisibility(View.GONE); } }
	
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
	    boolean retValue;
		switch (item.getItemId()) {
	        // The toolbar's up arrow closes this screen rather than navigating to a parent.
	        case android.R.id.home:
	            finish();
	            return true;
	        default:
	            retValue = super.onOptionsItemSelected(item);
	            break;
	    }
	    return retValue;
	} // onOptionsItemSelected()
	
	static String getCreditBalance() {
		return Integer.toString(RateDialogPrefs.getInstance().getEncodedCount());
	} // getCreditBalance()
	
	// Builds the JSON request body for the given store method
	static String buildRequestJson(String method) {
        // A LinkedHashMap keeps key order, so "method" comes before "param" in the output; any
        // exception yields null.
        String retValue = null;
		try {
			LinkedHashMap root = new LinkedHashMap();
			root.put("method", method);
			LinkedHashMap param = new LinkedHashMap();
			param.put("appid", "YOUR_TSTORE_APP_ID");
			List product_id = new ArrayList();
			if(!StringUtils.isBlank(null)) { product_id.add(null); }
			param.put("product_id", product_id);
			root.put("param", param);
			Gson gson = new Gson();
			// The map's runtime class is given as the type, so Gson writes it as a plain map.
			Type typeOfProductList = root.getClass();
			StringWriter out = new StringWriter();
			gson.toJson(root, typeOfProductList, out);
			retValue = out.toString();
		} catch (Exception e) {
		}
		return retValue;
	} // static String buildRequestJson(String method)
	
	// Sends the completed purchase to the server
	static void completePurchase(InAppPointActivity activity, String productId, String token, String transactionId,
			String payload, Long purchaseDate, String receipt) {
		// One untyped map carries every field, including purchaseDate as a Long, and is handed to
		// both listeners so they see exactly what was sent.
		Map params = new HashMap();
		params.put("productId", productId);
		params.put("os", "android");
		params.put("storeName", com.norlezo.worldjscore.display.DensityUtils.storeType.name());
		params.put("token", token);
		params.put("transactionId", transactionId);
		params.put("payload", payload);
		params.put("longPurchaseDate", purchaseDate);
		HashMap headers = new HashMap();
		params.put("receipt", receipt);
		// The verify listener also gets productId; headers is an empty map.
		RequestManager.getInstance(activity).post("/purchase.json", params, headers,
				new InAppVerifyResponseListener(activity, productId, params), new InAppVerifyErrorListener(activity, params));
	} // sendPurchase()
	
	// Adds one list row per product and shows the terms of sales link
	static void onProductsLoaded(InAppPointActivity activity, List products) {
		List items = new ArrayList();
		boolean useBuyLabel;
		// The product rows show a buy label instead of the price only when all three hold:
		// external purchase, Play store and Korean region.
		if (LinkUtils.isExternalPurchase(activity) && ScoreUtils.isPlayMarketStore() && ScoreUtils.isKoreanRegion()) {
			useBuyLabel = true;
		} else {
			useBuyLabel = false;
		}
		for (int i = 0; i < products.size(); i++) {
			JSONObject product = (JSONObject) products.get(i);
			String productId = JsonUtils.getSafeString(product, "productId");
			String price = JsonUtils.getSafeString(product, "price");
			String description = JsonUtils.getSafeString(product, "description");
			// The position is 1-based, e.g. the first product gets "1"; it goes to
			// CreditClickListener along with the label choice, description and id.
			String position = Integer.toString(i + 1);
			ButtonComponent productItem = new ButtonComponent(activity, description,
					useBuyLabel ? activity.getString(R.string.buy) : price,
					new CreditClickListener(activity, position, useBuyLabel, description, productId));
			productItem.setDrawable(ContextCompat.getDrawable(activity, R.drawable.ic_chevron_right_grey600_24dp));
			items.add(productItem);
		}
		// Title and item list are added together so the adapter's two lists stay in step;
		// notifyDataSetChanged then redraws the new section.
		activity.itemAdapter.titleIds.add(Integer.valueOf(R.string.buy_credit));
		activity.itemAdapter.itemLists.add(items);
		activity.itemAdapter.notifyDataSetChanged();
		if (activity.termsView != null) {
			activity.termsView.setVisibility(View.VISIBLE);
		}
	} // addProductItems()
	
	// Starts the purchase flow through Google Play billing or the SK planet plugin
	static void startInAppPurchase(InAppPointActivity activity, String productId) {
		if (ScoreUtils.isPlayMarketStore()) {
			try {
				// A blank product id restarts the app; a null billingService makes the call do
				// nothing.
				if (StringUtils.isBlank(productId)) {
					activity.restartApp();
				} else if (activity.billingService != null) {
					// A fresh random payload for each purchase request.
					String developerPayload = UUID.randomUUID().toString();
					// Asks for billing API version 3 with item type "inapp"; response code 0 means
					// success, and any other code is appended to the error text, e.g. "[7]".
					Bundle buyIntentBundle = activity.billingService.getBuyIntent(3, activity.getPackageName(), productId,
							"inapp", developerPayload);
					int responseCode = buyIntentBundle.getInt("RESPONSE_CODE");
					if (responseCode == 0) {
						if (buyIntentBundle != null) {
							PendingIntent pendingIntent = (PendingIntent) buyIntentBundle.getParcelable("BUY_INTENT");
							if (pendingIntent != null) {
								// The result returns to onActivityResult under
								// purchaseRequestCode.
								activity.startIntentSenderForResult(pendingIntent.getIntentSender(),
										activity.purchaseRequestCode, new Intent(), 0, 0, 0);
							} else {
								ScoreUtils.showOkDialog(activity, activity.getString(R.string.app_name),
										activity.getString(R.string.popup_internal_error), true, null);
							}
						} else {
							ScoreUtils.showOkDialog(activity, activity.getString(R.string.app_name),
									activity.getString(R.string.popup_internal_error), true, null);
						}
					} else {
						ScoreUtils.showOkDialog(activity, activity.getString(R.string.app_name),
								activity.getString(R.string.popup_internal_error) + "\n[" + responseCode + "]", true, null);
					}
				}
			} catch (RemoteException e) {
				ScoreUtils.showOkDialog(activity, activity.getString(R.string.app_name),
						activity.getString(R.string.popup_internal_error) + "\n" + e.getMessage(), true, null);
			} catch (IntentSender.SendIntentException e) {
				ScoreUtils.showOkDialog(activity, activity.getString(R.string.app_name),
						activity.getString(R.string.popup_internal_error) + "\n" + e.getMessage(), true, null);
			}
		} else {
			// From API 23, if either permission is not granted (0), both are requested and no
			// purchase starts on this call.
			if (23 <= Build.VERSION.SDK_INT) {
				int smsPermission = ActivityCompat.checkSelfPermission(activity, "android.permission.RECEIVE_SMS");
				int phoneStatePermission = ActivityCompat.checkSelfPermission(activity,
						"android.permission.READ_PHONE_STATE");
				if (smsPermission != 0 || phoneStatePermission != 0) {
					ActivityCompat.requestPermissions(activity,
							new String[]{"android.permission.RECEIVE_SMS", "android.permission.READ_PHONE_STATE"},
							activity.permissionRequestCode);
					return;
				}
			}
			String paymentRequest = com.skplanet.payplanet.dodo.util.a_2.a("YOUR_TSTORE_APP_ID", productId, "", "");
			// PaymentCallback receives the outcome; a null bundle or a blank "req.id" counts as
			// failure and shows the internal error dialog.
			Bundle requestBundle = activity.dodoClient.a(paymentRequest, new PaymentCallback(activity, productId));
			if (requestBundle != null && !StringUtils.isBlank(requestBundle.getString("req.id"))) {
				requestBundle.toString();
			} else {
				ScoreUtils.showOkDialog(activity, activity.getString(R.string.app_name),
						activity.getString(R.string.popup_internal_error), true, null);
			}
		}
	} // requestPurchase()
	
	/**
	 * Marks the billing service as bound; always returns true.
	 */
	static boolean setBillingBound(InAppPointActivity activity) {
		activity.billingBound = true;
		return true;
	} // setBillingBound()
	
	/**
	 * On a parse failure obj stays null, so the raw data is reported to analytics and progress is
	 * hidden; otherwise the parsed and raw forms go to InAppConsumeRunnable on the UI thread.
	 */
	final void handlePurchaseData(String purchaseData) {
		JSONObject obj = null;
		try { obj = new JSONObject(purchaseData); } catch (JSONException e) { }
		if (obj == null) {
			ScoreUtils.showOkDialog(this, getString(R.string.app_name),
					getString(R.string.inapp_error) + "\n\n[data error]", true,
					null);
			AnalyticsTracker.sendError(this, "InAppJSONParseError: " + purchaseData, null);
			hideProgress();
		} else {
			this.runOnUiThread(new InAppConsumeRunnable(this, obj, purchaseData));
		}
	} // handlePurchaseData()
	
	// onResume에서 setup 요청 다시 보내서 정보 갱신 
	protected void onResume() { 
		super.onResume(); 
		if(progressView != null) { progressView.setVisibility(View.VISIBLE); }
		// Runs on every resume, including the first one after onCreate, so each return to the
		// screen sends one signed setup request.
		RequestManager.getInstance(this).getSigned("/setup.json", null, new UserInfoListener(this), new SetupErrorListener(this));
	} // onResume()
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// -1 is Activity.RESULT_OK; a cancelled flow or another request code is ignored and
		// progress is left as it was.
		if ((purchaseRequestCode == requestCode) && (-1 == resultCode)) {
			showProgress();
			// Defaults to 0 when the extra is absent; the signature is read, but only purchaseData
			// is passed on.
			int responseCode = data.getIntExtra("RESPONSE_CODE", 0);
			String purchaseData = data.getStringExtra("INAPP_PURCHASE_DATA");
			String dataSignature = data.getStringExtra("INAPP_DATA_SIGNATURE");
			new StringBuilder().append("responseCode:").append(responseCode).append("  dataSignature:").append(dataSignature);
			handlePurchaseData(purchaseData);
		}
	} // onActivityResult()
	
}
