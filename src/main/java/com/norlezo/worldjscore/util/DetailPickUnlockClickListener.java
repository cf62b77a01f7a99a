/*
 * Handles the confirm button of the detail screen's pick dialog. In open-lock mode it shows the
 * progress view and sends a signed purchase request built from the pick's item, number, odds and
 * seller fields. The paired success and error listeners read those fields back from this object
 * and hide the progress view again. In buy-credit mode it opens the in-app point screen instead.
 * Both modes send a confirm event to AnalyticsTracker and FacebookTracker.
 */
package com.norlezo.worldjscore.util;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;

import com.norlezo.worldjscore.android.InAppPointActivity;
import com.norlezo.worldjscore.android.detail.OddsType;
import com.norlezo.worldjscore.android.network.RequestManager;

import java.util.HashMap;
import java.util.Map;

final class DetailPickUnlockClickListener implements DialogInterface.OnClickListener {
   final boolean isOpenLock;
   final View progressView;
   final String item;
   final String number;
   final OddsType oddsType;
   final String oddsSubType;
   final String company;
   final String seller;
   final String criteria;
   final Activity activity;
   final ResultCallback callback;
   final String pickType;
   final String label;

   DetailPickUnlockClickListener(final boolean isOpenLock, final View progressView, final String item, final String number,
                                  final OddsType oddsType, final String oddsSubType, final String company,
                                  final String seller, final String criteria, final Activity activity,
                                  final ResultCallback callback, final String pickType, final String label) {
      this.isOpenLock = isOpenLock;
      this.progressView = progressView;
      this.item = item;
      this.number = number;
      this.oddsType = oddsType;
      this.oddsSubType = oddsSubType;
      this.company = company;
      this.seller = seller;
      this.criteria = criteria;
      this.activity = activity;
      this.callback = callback;
      this.pickType = pickType;
      this.label = label;
   }

   @Override
   public final void onClick(final DialogInterface dialog, final int which) {
      if (this.isOpenLock) {
         // The progress view is optional. When it is null, the request still runs, just without a
         // visible busy indicator.
         if (this.progressView != null) {
            this.progressView.setVisibility(View.VISIBLE);
         }
         Map params = new HashMap();
         params.put("item", this.item);
         params.put("number", this.number);
         // The enum is sent by its constant name, so oddsType must be non-null here or building
         // the request fails before anything is sent.
         params.put("oddsType", this.oddsType.name());
         params.put("oddsSubType", this.oddsSubType);
         params.put("company", this.company);
         params.put("seller", this.seller);
         params.put("criteria", this.criteria);

         // Both callbacks receive this listener so they can reach the progress view, activity and
         // callback after the dialog has closed.
         RequestManager.getInstance(this.activity)
                 .getSigned("/userPickPurchase.json", params,
                         new DetailPickUnlockSuccessListener(this), new DetailPickUnlockErrorListener(this));

         // Analytics are sent right after the request is queued, without waiting for its outcome,
         // so a confirm is counted even if the purchase later fails.
         String openLockEventAction = AnalyticsTracker.joinParts(new String[]{"Pick", this.pickType, "OpenLock", "Confirm"});
         AnalyticsTracker.sendEvent(this.activity, "Detail", openLockEventAction, this.label);
         FacebookTracker.sendEvent(this.activity, "PopupOpenPick-Ok");

      } else {
         // Buy-credit mode sends no request; it only starts InAppPointActivity and logs the
         // shorter three-part action with no "Confirm" suffix.
         Intent intentBuyCredit = new Intent(this.activity, InAppPointActivity.class);
         this.activity.startActivity(intentBuyCredit);

         String buyCreditEventAction = AnalyticsTracker.joinParts(new String[]{"Pick", this.pickType, "BuyCredit"});
         AnalyticsTracker.sendEvent(this.activity, "Detail", buyCreditEventAction, this.label);
         FacebookTracker.sendEvent(this.activity, "PopupBuyCredit-Ok");
      }
   }
}
