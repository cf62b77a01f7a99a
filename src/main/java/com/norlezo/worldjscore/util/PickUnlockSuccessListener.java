/*
 * Handles the server reply to the prediction-id pick purchase. A "success" result stores the new
 * point balance and hands the "pick" object to the owner's callback. Any other result shows the
 * server's error message in an OK dialog titled with the app name.
 */
package com.norlezo.worldjscore.util;

import com.android.volley.Response;

import android.view.View;

import com.norlezo.worldjscore.android.R;
import com.norlezo.worldjscore.android.RateDialogPrefs;

import org.json.JSONObject;

final class PickUnlockSuccessListener implements Response.Listener {
   final PickUnlockClickListener owner;

   PickUnlockSuccessListener(final PickUnlockClickListener owner) {
      this.owner = owner;
   }

   @Override
   public final void onResponse(final Object response) {
      JSONObject data = (JSONObject) response;
      // Only the exact string "success" counts as success. Any other value, or a missing key, is
      // treated as a failure.
      if ("success".equals(JsonUtils.getSafeString(data, "result"))) {
         int inappPoint = JsonUtils.getInt(data, "inappPoint");
         RateDialogPrefs.getInstance().setEncodedCount(inappPoint);

         // The pick object is passed on as read. The callback is skipped when the owner was
         // created without one, but the balance is still stored.
         JSONObject pickJson = JsonUtils.getJSONObject(data, "pick");
         if (this.owner.callback != null) {
            this.owner.callback.onResult(pickJson);
         }
      } else {
         // The dialog shows the server's "errorMessage" text, as read by getSafeString, and passes
         // null as its last argument.
         ScoreUtils.showOkDialog(this.owner.activity, this.owner.activity.getString(R.string.app_name),
                 JsonUtils.getSafeString(data, "errorMessage"), true, null);
      }
      // The progress view is hidden last, on both the success and the failure path.
      if (this.owner.progressView != null) {
         this.owner.progressView.setVisibility(View.GONE);
      }
   }
}
