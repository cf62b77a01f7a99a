/*
 * Takes one purchase and calls billingService.b with the package name and the purchase token,
 * treating a result of 0 as success. On success the purchase's fields go to
 * InAppPointActivity.completePurchase. On any other result, or on a RemoteException, it shows an
 * error dialog with the code or message, reports the error with the tag, and hides progress.
 */
package com.norlezo.worldjscore.android;

import android.os.RemoteException;

import org.json.JSONObject;

import com.norlezo.worldjscore.util.AnalyticsTracker;
import com.norlezo.worldjscore.util.JsonUtils;
import com.norlezo.worldjscore.util.ScoreUtils;

final class InAppConsumeRunnable implements Runnable {
   final String tag;
   final JSONObject purchase;
   final InAppPointActivity activity;

   InAppConsumeRunnable(InAppPointActivity activity, JSONObject purchase, String tag) {
      this.activity = activity;
      this.purchase = purchase;
      this.tag = tag;
   }

   @Override
   public final void run() {
      // Only a response code of 0 counts as consumed; every other code falls through to the error
      // branch.
      boolean consumed = false;

      int response;
      try {
         response = this.activity.billingService.b(3, this.activity.getPackageName(), JsonUtils.getSafeString(this.purchase, "purchaseToken"));
         if(response == 0) {
            consumed = true;
         }
      } catch (RemoteException e) {
         // On a remote failure the method returns right away, so completePurchase is never reached
         // for this purchase.
         ScoreUtils.showOkDialog(this.activity, this.activity.getString(R.string.app_name), this.activity.getString(R.string.inapp_error) + "\n\n[consume exception][" + e.getMessage() + "]", true, null);
         StringBuilder message = (new StringBuilder()).append("InAppConsumeException: ");
         String tag = this.tag;
         message.append(tag);
         AnalyticsTracker.sendError(this.activity, message.toString(), e);
         this.activity.hideProgress();
         return;
      }

      if(consumed) {
         // Progress is left visible on this path; only the two failure paths hide it here.
         InAppPointActivity.completePurchase(this.activity, JsonUtils.getSafeString(this.purchase, "productId"), JsonUtils.getSafeString(this.purchase, "purchaseToken"), JsonUtils.getSafeString(this.purchase, "orderId"), JsonUtils.getSafeString(this.purchase, "developerPayload"), JsonUtils.getLong(this.purchase, "purchaseTime"), "");
      } else {
         // The raw response code is shown in the dialog and sent to analytics with the tag, so the
         // failure can be traced.
         ScoreUtils.showOkDialog(this.activity, this.activity.getString(R.string.app_name), this.activity.getString(R.string.inapp_error) + "\n\n[consume error][" + response + "]", true, null);
         this.activity.hideProgress();
         AnalyticsTracker.sendError(this.activity, "InAppComsumeFail consumeResponse: " + response + "\n" + this.tag, null);
      }

   }
}
