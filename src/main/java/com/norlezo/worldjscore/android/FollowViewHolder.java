/*
 * View holder for one follow list row. It looks up the background, avatar, name and follow button
 * once, when the row view is created, so FollowListAdapter can rebind a recycled row without
 * further findViewById calls.
 */
package com.norlezo.worldjscore.android;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.norlezo.worldjscore.view.JScoreButton;

final class FollowViewHolder extends RecyclerView.ViewHolder {
   View background;
   ImageView profileImage;
   TextView nameText;
   JScoreButton followButton;
   final FollowListActivity activity;

   public FollowViewHolder(FollowListActivity followListActivity, View itemView) {
      super(itemView);
      this.activity = followListActivity;
      this.background = itemView.findViewById(R.id.background);
      this.profileImage = (ImageView)itemView.findViewById(R.id.profile_img);
      this.nameText = (TextView)itemView.findViewById(R.id.name);
      // Cast to JScoreButton because the adapter sets its label, icon and tag, so the layout must
      // use that view type for this id.
      this.followButton = (JScoreButton)itemView.findViewById(R.id.followButton);
   }
}
