/*
 * Volley error callback for one page of the follow list. It stops further paging, clears the
 * loading state and hides the progress view. When the first page fails, it also shows the empty
 * view so the screen is not left blank.
 */
package com.norlezo.worldjscore.android;

import android.view.View;
import com.android.volley.Response;
import com.android.volley.VolleyError;

final class FollowListErrorListener implements Response.ErrorListener {
   final int page;
   final FollowListActivity activity;
   final boolean hideProgress;

   FollowListErrorListener(FollowListActivity followListActivity, int page) {
      this.activity = followListActivity;
      this.hideProgress = true;
      this.page = page;
   }

   @Override
   public final void onErrorResponse(VolleyError error) {
      // Paging is disabled before the loading state is reset, so after a failed page, scrolling no
      // longer requests more pages.
      this.activity.pageScrollListener.setDisabled(true);
      this.activity.pageScrollListener.resetLoading();
      if(this.hideProgress) {
         this.activity.progressView.setVisibility(View.GONE);
      }

      if(this.page == 1) {
         this.activity.emptyView.setVisibility(View.VISIBLE);
      }

   }
}
