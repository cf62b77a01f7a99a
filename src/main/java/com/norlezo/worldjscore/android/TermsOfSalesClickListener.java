/*
 * Opens the terms of sale page. It logs the tap and the screen to analytics, then launches
 * JScoreWebviewActivity with a title, the api flag, the signed-in user's id as a parameter, and a
 * URL made from a fixed host plus LinkUtils.getHtmlSales and passed through ServerHost.map.
 */
package com.norlezo.worldjscore.android;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import java.util.HashMap;

import com.norlezo.worldjscore.util.AnalyticsTracker;

final class TermsOfSalesClickListener implements View.OnClickListener {
   final InAppPointActivity activity;

   TermsOfSalesClickListener(InAppPointActivity inAppPointActivity) {
      this.activity = inAppPointActivity;
   }

   @Override
   public final void onClick(View view) {
      AnalyticsTracker.sendEvent(this.activity, "BuyCredit", "TermsOfSales", null);
      AnalyticsTracker.sendScreen(this.activity, "TermsOfSales");
      Context context = this.activity;
      Intent intent = new Intent(context, JScoreWebviewActivity.class);
      // A HashMap is Serializable, so the parameters can go into the intent as one extra.
      HashMap params = new HashMap();
      String userId = RateDialogPrefs.getInstance().getUserId();
      params.put("id", userId);
      intent.putExtra("title", context.getString(R.string.terms_of_sales));
      intent.putExtra("api", true);
      intent.putExtra("params", params);
      // The path from LinkUtils.getHtmlSales is joined to the fixed host before ServerHost.map is
      // applied to the whole URL.
      intent.putExtra("url", com.norlezo.worldjscore.android.network.ServerHost.map("http://api.service.example:8084" + LinkUtils.getHtmlSales(context)));
      context.startActivity(intent);
   }
}
