/*
 * Event handler that receives a user id, finds the first row in the follow list with that id, sets
 * its following flag to "true", and redraws the list so the button shows the followed state.
 */
package com.norlezo.worldjscore.android;

import org.json.JSONObject;

import com.norlezo.worldjscore.util.JsonUtils;

import rx.functions.Action1;

final class MarkFollowingAction implements Action1 {
   final FollowListActivity activity;

   MarkFollowingAction(FollowListActivity followListActivity) {
      this.activity = followListActivity;
   }

   @Override
   public final void call(Object event) {
      String userId = (String)event;

      for(int i = 0; i < this.activity.adapter.users.length(); ++i) {
         JSONObject user = JsonUtils.getJSONObjectAt(this.activity.adapter.users, i);
         // Only the first matching row changes; if the id is not in the list, no row changes, but
         // the list is still redrawn.
         if(userId.equals(JsonUtils.getSafeString(user, "id"))) {
            JsonUtils.putString(user, "following", "true");
            break;
         }
      }

      this.activity.adapter.notifyDataSetChanged();
   }
}
