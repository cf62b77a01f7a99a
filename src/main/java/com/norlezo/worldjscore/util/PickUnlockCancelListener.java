/*
 * Sends the same cancel analytics as the caller-configured cancel-button listener, but runs when
 * the dialog is cancelled rather than when its button is pressed. Both ways out of the dialog
 * therefore log identical events.
 */
package com.norlezo.worldjscore.util;

import android.app.Activity;
import android.content.DialogInterface;

final class PickUnlockCancelListener implements DialogInterface.OnCancelListener {
   final boolean isOpenLock;
   final Activity activity;
   final String screen;
   final String category;
   final String pickType;
   final String label;

   PickUnlockCancelListener(final boolean isOpenLock, final Activity activity, final String screen,
                            final String category, final String pickType, final String label) {
      this.isOpenLock = isOpenLock;
      this.activity = activity;
      this.screen = screen;
      this.category = category;
      this.pickType = pickType;
      this.label = label;
   }

   @Override
   public final void onCancel(final DialogInterface dialog) {
      // The flag mirrors the dialog's mode, so the recorded action names whichever offer was
      // declined.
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
