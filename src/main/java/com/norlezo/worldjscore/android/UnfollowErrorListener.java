/*
 * Volley error callback for an unfollow request; it changes no view or stored count, so after a
 * failure the row keeps its current state.
 */
package com.norlezo.worldjscore.android;

import com.android.volley.Response;
import com.android.volley.VolleyError;

final class UnfollowErrorListener implements Response.ErrorListener {
   final FollowListActivity activity;

   UnfollowErrorListener(FollowListActivity followListActivity) {
      this.activity = followListActivity;
   }

   @Override
   public final void onErrorResponse(VolleyError error) {
      if(error != null) {
         error.getMessage();
      }

   }
}
