package com.norlezo.worldjscore.util;

import android.view.View;

final class DetailPickUnlockErrorListener implements com.android.volley.v {
   final DetailPickUnlockClickListener owner;

   DetailPickUnlockErrorListener(final DetailPickUnlockClickListener owner) {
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
