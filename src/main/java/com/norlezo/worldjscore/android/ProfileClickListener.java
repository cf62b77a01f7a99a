/*
 * Row click handler that logs an OpenProfile event with the activity's screen name and the user
 * id, then opens NewProfileActivity for that user through the profileUserId extra.
 */
package com.norlezo.worldjscore.android;

import android.content.Intent;
import android.view.View;

import com.norlezo.worldjscore.util.AnalyticsTracker;

final class ProfileClickListener implements View.OnClickListener {
   final String userId;
   final FollowListAdapter adapter;

   ProfileClickListener(FollowListAdapter followListAdapter, String userId) {
      this.adapter = followListAdapter;
      this.userId = userId;
   }

   @Override
   public final void onClick(View view) {
      AnalyticsTracker.sendEvent(view.getContext(), "Follow", AnalyticsTracker.joinParts(new String[]{"OpenProfile", this.adapter.activity.screenName}), this.userId);
      Intent intent = new Intent(view.getContext(), NewProfileActivity.class);
      intent.putExtra("profileUserId", this.userId);
      // The activity is started from the clicked view's context.
      view.getContext().startActivity(intent);
   }
}
