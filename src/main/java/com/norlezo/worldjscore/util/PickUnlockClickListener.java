/*
 * Handles the confirm button of a pick dialog that is identified by prediction id. In open-lock
 * mode it shows the progress view and sends a signed purchase request, which the paired success
 * and error listeners finish off. In buy-credit mode it opens the in-app point screen. In both
 * modes the analytics category and the action parts come from the caller's values.
 */
package com.norlezo.worldjscore.util;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;

import com.norlezo.worldjscore.android.InAppPointActivity;
import com.norlezo.worldjscore.android.network.RequestManager;

import java.util.HashMap;
import java.util.Map;

final class PickUnlockClickListener implements DialogInterface.OnClickListener {
   final boolean isOpenLock;
   final View progressView;
   final String item;
   final String number;
   final int predictionId;
   final Activity activity;
   final ResultCallback callback;
   final String category;
   final String source;
   final String subType;
   final String label;

   PickUnlockClickListener(final boolean isOpenLock, final View progressView, final String item, final String number,
                           final int predictionId, final Activity activity, final ResultCallback callback,
                           final String category, final String source, final String subType, final String label) {
      this.isOpenLock = isOpenLock;
      this.progressView = progressView;
      this.item = item;
      this.number = number;
      this.predictionId = predictionId;
      this.activity = activity;
      this.callback = callback;
      this.category = category;
      this.source = source;
      this.subType = subType;
      this.label = label;
   }

   @Override
   public final void onClick(final DialogInterface dialog, final int which) {
      // The purchase is only requested in open-lock mode. Buy-credit mode never contacts the
      // server from here.
      if (this.isOpenLock) {
         if (this.progressView != null) {
            this.progressView.setVisibility(View.VISIBLE);
         }
         Map params = new HashMap();
         // Null item or number values are sent as empty strings, so the request map never holds
         // null for these two keys.
         params.put("item", StringUtils.nullToEmpty(this.item));
         params.put("number", StringUtils.nullToEmpty(this.number));
         params.put("predictionId", this.predictionId);

         // The error listener only hides the progress view, so a failed request leaves the
         // dialog's caller unaware of the failure.
         RequestManager.getInstance(this.activity)
                 .getSigned("/userPickPurchase.json", params,
                         new PickUnlockSuccessListener(this), new PickUnlockErrorListener(this));

         // The action joins source, subType, "OpenLock" and "Confirm", and category is the
         // analytics category. The event is sent as soon as the request is queued.
         String openLockEventAction = AnalyticsTracker.joinParts(new String[]{this.source, this.subType, "OpenLock", "Confirm"});
         AnalyticsTracker.sendEvent(this.activity, this.category, openLockEventAction, this.label);
         FacebookTracker.sendEvent(this.activity, "PopupOpenPick-Ok");

      } else {
         // The activity is started without waiting for a result, so this listener does not learn
         // whether credit was bought.
         Intent intentBuyCredit = new Intent(this.activity, InAppPointActivity.class);
         this.activity.startActivity(intentBuyCredit);

         String buyCreditEventAction = AnalyticsTracker.joinParts(new String[]{this.source, this.subType, "BuyCredit"});
         AnalyticsTracker.sendEvent(this.activity, this.category, buyCreditEventAction, this.label);
         FacebookTracker.sendEvent(this.activity, "PopupBuyCredit-Ok");
      }
   }
}
