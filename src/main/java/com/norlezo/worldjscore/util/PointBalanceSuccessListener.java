/*
 * Handles a user-info reply by storing the in-app point balance and refreshing the given dialog's
 * text to show it. Any exception during these steps is ignored, so a malformed reply leaves the
 * dialog text as it was.
 */
package com.norlezo.worldjscore.util;

import com.android.volley.Response;

import android.app.Activity;
import android.widget.TextView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.norlezo.worldjscore.android.RateDialogPrefs;

import org.json.JSONObject;

final class PointBalanceSuccessListener implements Response.Listener {
   final Activity activity;
   final MaterialDialog dialog;
   final String prefix;

   PointBalanceSuccessListener(final Activity activity, final MaterialDialog dialog, final String prefix) {
      this.activity = activity;
      this.dialog = dialog;
      this.prefix = prefix;
   }

   @Override
   public final void onResponse(final Object response) {
      JSONObject data = (JSONObject) response;
      // The whole body is guarded. A failure in reading, storing or updating the text simply drops
      // the update.
      try {
         JSONObject userJson = JsonUtils.getJSONObject(data, "user");
         int inappPoint = JsonUtils.getInt(userJson, "inappPoint");
         RateDialogPrefs.getInstance().setEncodedCount(inappPoint);
         // A dialog closed before the reply arrived is left alone, but the balance is still
         // stored.
         if (this.dialog != null && this.dialog.isShowing()) {
            TextView contentView = this.dialog.getContentView();
            if (contentView != null) {
               // The text is the prefix, the balance and "J". For example, a prefix of "Balance "
               // and a balance of 45 give "Balance 45J".
               contentView.setText(this.prefix + inappPoint + "J");
            }
         }
      } catch (Exception ignored) {
      }
   }
}
