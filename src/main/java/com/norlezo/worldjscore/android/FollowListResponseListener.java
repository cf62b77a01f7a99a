/*
 * Applies one page of the follow list response to the adapter. Page 1 replaces the users array and
 * later pages append to it. It then uses totalPage to decide whether more pages may be requested,
 * and clears the scroll listener's loading state.
 */
package com.norlezo.worldjscore.android;

import android.view.View;
import org.json.JSONArray;
import org.json.JSONObject;

import com.android.volley.Response;
import com.norlezo.worldjscore.util.JsonUtils;

final class FollowListResponseListener implements Response.Listener {
   final int page;
   final FollowListActivity activity;
   final boolean hideProgress;

   FollowListResponseListener(FollowListActivity followListActivity, int page) {
      this.activity = followListActivity;
      this.page = page;
      this.hideProgress = true;
   }

   @Override
   public final void onResponse(Object response) {
      JSONObject result = (JSONObject)response;
      JSONArray users = JsonUtils.getJSONArray(result, "users");
      if(this.page == 1) {
         // Page 1 swaps in the new array, dropping all earlier rows; an empty first page also
         // shows the empty view.
         this.activity.adapter.users = users;
         if(users.length() == 0) {
            this.activity.emptyView.setVisibility(View.VISIBLE);
         }
         this.activity.adapter.notifyDataSetChanged();
      } else {
         // Later pages are appended one entry at a time, so earlier rows keep their positions.
         for(int i = 0; i < users.length(); ++i) {
            this.activity.adapter.users.put(users.optJSONObject(i));
         }
         this.activity.adapter.notifyDataSetChanged();
      }

      int totalPage = JsonUtils.getInt(result, "totalPage");
      // Paging stops once this page reaches totalPage: for example, totalPage 3 with page 3
      // disables it, while page 2 leaves it enabled.
      this.activity.pageScrollListener.setDisabled(totalPage <= this.page);
      this.activity.pageScrollListener.resetLoading();
      if(this.hideProgress) {
         this.activity.progressView.setVisibility(View.GONE);
      }

   }
}
