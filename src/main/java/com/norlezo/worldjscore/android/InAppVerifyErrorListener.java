/*
 * Volley error callback for the server check of a purchase. It hides progress, shows the in-app
 * error dialog marked as a server error, and reports the request params to analytics so the failed
 * purchase can be traced.
 */
package com.norlezo.worldjscore.android;

import java.util.Map;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.norlezo.worldjscore.util.AnalyticsTracker;
import com.norlezo.worldjscore.util.ScoreUtils;

final class InAppVerifyErrorListener implements Response.ErrorListener {
   final Map params;
   final InAppPointActivity activity;

   InAppVerifyErrorListener(InAppPointActivity inAppPointActivity, Map params) {
      this.activity = inAppPointActivity;
      this.params = params;
   }

   @Override
   public final void onErrorResponse(VolleyError error) {
      this.activity.hideProgress();
      if(error != null) {
         error.getMessage();
      }

      // Nothing here retries the check or changes the stored point count.
      ScoreUtils.showOkDialog(this.activity, this.activity.getString(R.string.app_name), this.activity.getString(R.string.inapp_error) + "\n\n[server error]", true, null);
      AnalyticsTracker.sendError(this.activity, "InAppServerError: " + this.params, null);
   }
}
