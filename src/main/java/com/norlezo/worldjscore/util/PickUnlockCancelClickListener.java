/*
 * Records analytics when the cancel button of a pick dialog is pressed on a screen chosen by the
 * caller. Unlike the detail-screen version, both the analytics category (screen) and the first
 * part of the action (category) are supplied by the caller.
 */
package com.norlezo.worldjscore.util;

import android.app.Activity;
import android.content.DialogInterface;

final class PickUnlockCancelClickListener implements DialogInterface.OnClickListener {
   final boolean isOpenLock;
   final Activity activity;
   final String screen;
   final String category;
   final String pickType;
   final String label;

   PickUnlockCancelClickListener(final boolean isOpenLock, final Activity activity, final String screen,
                                 final String category, final String pickType, final String label) {
      this.isOpenLock = isOpenLock;
      this.activity = activity;
      this.screen = screen;
      this.category = category;
      this.pickType = pickType;
      this.label = label;
   }

   @Override
   public final void onClick(final DialogInterface dialog, final int which) {
      // True sends the open-lock cancel pair and false sends the buy-credit cancel pair. The
      // screen value is the analytics category, and the category value only starts the joined
      // action.
      if (this.isOpenLock) {
         String openLockCancelAction = AnalyticsTracker.joinParts(new String[]{this.category, this.pickType, "OpenLock", "Cancel"});
         AnalyticsTracker.sendEvent(this.activity, this.screen, openLockCancelAction, this.label);
         FacebookTracker.sendEvent(this.activity, "PopupOpenPick-Cancel");

      } else {
         String buyCreditCancelAction = AnalyticsTracker.joinParts(new String[]{this.category, this.pickType, "BuyCredit", "Cancel"});
         AnalyticsTracker.sendEvent(this.activity, this.screen, buyCreditCancelAction, this.label);
         FacebookTracker.sendEvent(this.activity, "PopupBuyCredit-Cancel");
      }
   }
}
