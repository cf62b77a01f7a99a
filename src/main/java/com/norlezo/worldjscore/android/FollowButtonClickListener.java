/*
 * Handles a tap on a row's follow button by choosing between FollowListActivity.follow and
 * FollowListActivity.unfollow for the user id stored on the button.
 */
package com.norlezo.worldjscore.android;

import android.view.View;

import com.norlezo.worldjscore.view.JScoreButton;

final class FollowButtonClickListener implements View.OnClickListener {
   final FollowListAdapter adapter;

   FollowButtonClickListener(FollowListAdapter followListAdapter) {
      this.adapter = followListAdapter;
   }

   @Override
   public final void onClick(View view) {
      JScoreButton button = (JScoreButton)view;
      // The button's current label decides the action, so it must match the R.string.following
      // text that FollowListAdapter sets when binding a followed user.
      boolean isFollowing = button.getLabelText().equals(this.adapter.activity.getString(R.string.following));
      // The listener holds only the adapter, so the row's user id travels on the button tag.
      String userId = (String)button.getTag(R.id.key_user_id);
      if(isFollowing) {
         FollowListActivity.unfollow(this.adapter.activity, userId);
      } else {
         FollowListActivity.follow(this.adapter.activity, userId);
      }

   }
}
