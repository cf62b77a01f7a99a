/*
 * RecyclerView adapter that draws a JSON array of users as rows with an avatar, a name and a
 * follow toggle. The users array is shared state: FollowListResponseListener replaces it or
 * appends to it, and MarkFollowingAction and MarkUnfollowingAction flip each entry's following
 * flag and then call notifyDataSetChanged. Each bind attaches new click listeners that carry the
 * row's user id.
 */
package com.norlezo.worldjscore.android;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import org.json.JSONArray;
import org.json.JSONObject;

import com.norlezo.worldjscore.util.ImageLoader;
import com.norlezo.worldjscore.util.JsonUtils;
import com.norlezo.worldjscore.util.StringUtils;

final class FollowListAdapter extends RecyclerView.Adapter {
   private ImageLoader imageLoader;
   /**
    * Replaced on page 1 and appended to on later pages by FollowListResponseListener, so entries
    * are expected to be user JSONObjects.
    */
   protected JSONArray users = new JSONArray();
   final FollowListActivity activity;
   private Context context;

   public FollowListAdapter(FollowListActivity followListActivity, Context context) {
      super();
      this.activity = followListActivity;
      this.users = new JSONArray();
      this.context = context;
      this.imageLoader = new ImageLoader(context);
   }

   @Override
   public final int getItemCount() {
      return this.users.length();
   }

   @Override
   public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
      FollowViewHolder holder = (FollowViewHolder)viewHolder;
      JSONObject user = JsonUtils.getJSONObjectAt(this.users, position);
      // When the entry cannot be read as an object, the recycled row keeps whatever it showed
      // last.
      if(user == null) {
         return;
      }

      String userId = JsonUtils.getSafeString(user, "id");
      String name = JsonUtils.getSafeString(user, "name");
      String thumbnailPath = JsonUtils.getSafeString(user, "profileThumbnailPath");
      boolean following = JsonUtils.getBoolean(user, "following");
      // The default avatar is set first so a recycled row does not keep the previous user's image
      // while the new one loads.
      holder.profileImage.setImageResource(R.drawable.img_profile_default_60);
      if(!StringUtils.isBlank(thumbnailPath)) {
         // The user id goes both to ProfileImageTagMatcher and as the last argument; the matcher's
         // onImageLoaded returns true only when the tag it receives equals this id.
         this.imageLoader.loadImageWithCallback(thumbnailPath, holder.profileImage, new ProfileImageTagMatcher(this, userId), false, R.drawable.img_profile_default_60, userId);
      }

      holder.nameText.setText(name);
      // The signed-in user's own row gets no follow button; equals is called on the stored id, so
      // getUserId must not return null here.
      if(RateDialogPrefs.getInstance().getUserId().equals(userId)) {
         holder.followButton.setVisibility(View.GONE);
      } else {
         // The label set in this branch is what FollowButtonClickListener compares against later
         // to choose between follow and unfollow.
         if(following) {
            holder.followButton.setLabelText(R.string.following);
            holder.followButton.setLeftIcon(R.drawable.img_profile_follow_check);
            holder.followButton.setBackgroundResource(R.drawable.following_button_background);
         } else {
            holder.followButton.setLabelText(R.string.follow);
            holder.followButton.setLeftIcon(R.drawable.img_profile_plus);
            holder.followButton.setBackgroundResource(R.drawable.follow_button_background);
         }

         // FollowButtonClickListener reads this tag, because the listener itself holds no user id.
         holder.followButton.setTag(R.id.key_user_id, userId);
         holder.followButton.setVisibility(View.VISIBLE);
         holder.followButton.setOnClickListener(new FollowButtonClickListener(this));
      }

      // A tap anywhere on the row background opens that user's profile.
      holder.background.setOnClickListener(new ProfileClickListener(this, userId));
   }

   @Override
   public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
      View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.follow_list_item, parent, false);
      return new FollowViewHolder(this.activity, view);
   }
}
