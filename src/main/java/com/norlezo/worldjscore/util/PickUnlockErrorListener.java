package com.norlezo.worldjscore.util;

import android.view.View;

final class PickUnlockErrorListener implements com.android.volley.v {
   final PickUnlockClickListener owner;

   PickUnlockErrorListener(final PickUnlockClickListener owner) {
      this.owner = owner;
   }

   /**
    * A failed request only hides the progress view. No dialog appears and the callback is not
    * called.
    */
   @Override
   public final void a(final com.android.volley.ab error) {
      if (this.owner.progressView != null) {
         this.owner.progressView.setVisibility(View.GONE);
      }
      // Message is read but never logged
      if (error != null) {
         error.getMessage();
      }
   }
}
