/*
 * After an unfollow request succeeds, publishes EVENT_UNFOLLOW with the user id so subscribers
 * such as MarkUnfollowingAction can update their rows, then lowers the stored following count.
 */
package com.norlezo.worldjscore.android;

import com.android.volley.Response;
import com.norlezo.worldjscore.util.EventBus;

final class UnfollowSuccessListener implements Response.Listener {
   final String userId;
   final FollowListActivity activity;

   UnfollowSuccessListener(FollowListActivity activity, String userId) {
      this.activity = activity;
      this.userId = userId;
   }

   @Override
   public final void onResponse(Object response) {
      EventBus.publish("EVENT_UNFOLLOW", this.userId);
      RateDialogPrefs prefs = RateDialogPrefs.getInstance();
      // The stored count is read, lowered by one and written back; for example, 5 becomes 4.
      long followingCount = prefs.getFollowingCount(this.activity) - 1L;
      prefs = RateDialogPrefs.getInstance();
      prefs.setFollowingCount(this.activity, followingCount);
   }
}
