/*
 * Connects PageScrollListener to the activity: each page number the scroll listener requests is
 * passed to FollowListActivity.loadPage, and the follow list response and error listeners then
 * re-enable or stop paging.
 */
package com.norlezo.worldjscore.android;

import android.support.v7.widget.RecyclerView;

import com.norlezo.worldjscore.util.PageScrollListener;

final class FollowListPageListener extends PageScrollListener {
   final FollowListActivity activity;

   FollowListPageListener(FollowListActivity activity, RecyclerView.LayoutManager layoutManager) {
      super(layoutManager);
      this.activity = activity;
   }

   @Override
   public final void onPageRequested(int page) {
      this.activity.loadPage(page);
   }
}
