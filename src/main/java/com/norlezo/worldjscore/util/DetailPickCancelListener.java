/*
 * Records the same cancel analytics as the detail cancel-button listener, but fires when the
 * dialog itself is cancelled, for example by the back key or a touch outside it. A press on the
 * cancel button and a dismissal of the dialog are therefore counted under identical event names.
 */
package com.norlezo.worldjscore.util;

import android.app.Activity;
import android.content.DialogInterface;

final class DetailPickCancelListener implements DialogInterface.OnCancelListener {
   final boolean isOpenLock;
   final Activity activity;
   final String pickType;
   final String label;

   DetailPickCancelListener(final boolean isOpenLock, final Activity activity,
                            final String pickType, final String label) {
      this.isOpenLock = isOpenLock;
      this.activity = activity;
      this.pickType = pickType;
      this.label = label;
   }

   @Override
   public final void onCancel(final DialogInterface dialog) {
      // True means the dialog offered to unlock the pick. False means it offered to buy credit, so
      // the buy-credit cancel events are sent instead.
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
