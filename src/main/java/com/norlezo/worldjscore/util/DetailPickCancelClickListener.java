/*
 * Records analytics when the user presses the cancel button on the pick dialog of the detail
 * screen. The isOpenLock flag picks which event pair is sent: the open-lock pair when true, the
 * buy-credit pair when false. Each event goes to both AnalyticsTracker and FacebookTracker.
 */
package com.norlezo.worldjscore.util;

import android.app.Activity;
import android.content.DialogInterface;

final class DetailPickCancelClickListener implements DialogInterface.OnClickListener {
   final boolean isOpenLock;
   final Activity activity;
   final String pickType;
   final String label;

   DetailPickCancelClickListener(final boolean isOpenLock, final Activity activity,
                                 final String pickType, final String label) {
      this.isOpenLock = isOpenLock;
      this.activity = activity;
      this.pickType = pickType;
      this.label = label;
   }

   @Override
   public final void onClick(final DialogInterface dialog, final int which) {
      // The action is built from "Pick", the pick type, the dialog kind and "Cancel", in that
      // order, and is always filed under the "Detail" category with the caller's label.
      if (this.isOpenLock) {
         String openLockCancelAction = AnalyticsTracker.joinParts(new String[]{"Pick", this.pickType, "OpenLock", "Cancel"});
         AnalyticsTracker.sendEvent(this.activity, "Detail", openLockCancelAction, this.label);
         FacebookTracker.sendEvent(this.activity, "PopupOpenPick-Cancel");

      } else {
         String buyCreditCancelAction = AnalyticsTracker.joinParts(new String[]{"Pick", this.pickType, "BuyCredit", "Cancel"});
         AnalyticsTracker.sendEvent(this.activity, "Detail", buyCreditCancelAction, this.label);
         FacebookTracker.sendEvent(this.activity, "PopupBuyCredit-Cancel");
      }
   }
}
