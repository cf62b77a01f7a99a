/*
 * Handles a failed purchase request from the prediction-id pick dialog. It only hides the owner's
 * progress view, if one was given.
 */
package com.norlezo.worldjscore.util;

import com.android.volley.Response;
import com.android.volley.VolleyError;

import android.view.View;

final class PickUnlockErrorListener implements Response.ErrorListener {
   final PickUnlockClickListener owner;

   PickUnlockErrorListener(final PickUnlockClickListener owner) {
      this.owner = owner;
   }

   @Override
   public final void onErrorResponse(final VolleyError error) {
      // Without this, the indicator shown before the request would stay visible after the failure.
      if (this.owner.progressView != null) {
         this.owner.progressView.setVisibility(View.GONE);
      }
      // Message is read but never logged
      if (error != null) {
         error.getMessage();
      }
   }
}
