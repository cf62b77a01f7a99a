/*
 * Handles the server's verdict on a purchase. A success status stores the returned inappPoint
 * value, refreshes the item list and sends tracking events, including the price of the product
 * looked up in productMap. Any other status shows an error dialog and reports the request params.
 * Progress is hidden in both cases.
 */
package com.norlezo.worldjscore.android;

import java.util.Map;

import org.json.JSONObject;

import com.android.volley.Response;
import com.norlezo.worldjscore.util.AnalyticsTracker;
import com.norlezo.worldjscore.util.FacebookTracker;
import com.norlezo.worldjscore.util.JsonUtils;
import com.norlezo.worldjscore.util.ScoreUtils;

final class InAppVerifyResponseListener implements Response.Listener {
   final Map params;
   final InAppPointActivity activity;
   final String productId;

   InAppVerifyResponseListener(InAppPointActivity inAppPointActivity, String productId, Map params) {
      this.activity = inAppPointActivity;
      this.productId = productId;
      this.params = params;
   }

   @Override
   public final void onResponse(Object response) {
      JSONObject result = (JSONObject)response;
      String status = JsonUtils.getSafeString(result, "status");
      // The literal is compared first, so a missing or null status counts as failure instead of
      // throwing.
      if("success".equals(status)) {
         int inappPoint = JsonUtils.getInt(result, "inappPoint");
         RateDialogPrefs prefs = RateDialogPrefs.getInstance();
         prefs.setEncodedCount(inappPoint);
         this.activity.itemAdapter.notifyDataSetChanged();
         FacebookTracker.sendEvent(this.activity, "CompletedBuyCredit-InApp");
         // productMap is filled by InAppQueryRunnable; if this product was never loaded, only the
         // generic event is sent.
         if(this.activity.productMap != null) {
            JSONObject product = (JSONObject)this.activity.productMap.get(this.productId);
            if(product != null) {
               // price_amount_micros is in millionths of the currency unit; for example, 1990000
               // becomes 1.99.
               FacebookTracker.sendPurchase(this.activity, JsonUtils.getFloat(product, "price_amount_micros").floatValue() / 1000000.0F, JsonUtils.getSafeString(product, "price_currency_code"), this.productId);
            }
         }
      } else {
         ScoreUtils.showOkDialog(this.activity, this.activity.getString(R.string.app_name), this.activity.getString(R.string.inapp_error) + "\n\n[server invalid]", true, null);
         AnalyticsTracker.sendError(this.activity, "InAppServerFail: " + this.params, null);
      }

      this.activity.hideProgress();
   }
}
