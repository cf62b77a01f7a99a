/*
 * Adapter for the user search results. It binds each JSON user to a UserSearchViewHolder: a photo
 * through its own ImageLoader, the name, the prediction counters, a follow button and a row tap
 * that opens the profile. The JSONArray in data is shared: the follow and unfollow actions change
 * rows in it directly and then call notifyDataSetChanged, so the next bind redraws the button from
 * the edited "following" value.
 */
package com.norlezo.worldjscore.android;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import org.json.JSONArray;
import org.json.JSONObject;

import com.norlezo.worldjscore.util.ImageLoader;
import com.norlezo.worldjscore.util.JsonUtils;
import com.norlezo.worldjscore.util.ScoreUtils;
import com.norlezo.worldjscore.util.StringUtils;

/**
 * Lists users from a JSONArray. data is null until setData is called, and getItemCount reports
 * zero until then.
 */
final class UserSearchListAdapter extends RecyclerView.Adapter {
    final UserSearchActivity activity;
    /**
     * Package-visible because the follow and unfollow actions walk this array directly through
     * activity.userAdapter.
     */
    JSONArray data;
    private Context context;
    /**
     * One loader per adapter, created with the same context passed to the constructor.
     */
    private ImageLoader imageLoader;

    public UserSearchListAdapter(UserSearchActivity activity, Context context) {
        this.activity = activity;
        this.context = context;
        this.imageLoader = new ImageLoader(context);
    }

    /**
     * Keeps the reference, so later appends and following flags written into it show after
     * notifyDataSetChanged.
     */
    public final void setData(JSONArray data) {
        this.data = data;
    }

    @Override
       public int getItemCount() {
          // Example: a three-element array gives 3 rows, and before setData there are 0 rows.
          return this.data == null ? 0 : this.data.length();
       }

    @Override
       public void onBindViewHolder(RecyclerView.ViewHolder holder, int i) {
          UserSearchViewHolder viewHolder = (UserSearchViewHolder)holder;
          // i is always below getItemCount, so data is non-null here.
          JSONObject user = JsonUtils.getJSONObjectAt(this.data, i);
          // With no user object at i, nothing is rebound.
          if(user != null) {
             String userId = JsonUtils.getSafeString(user, "id");
             String name = JsonUtils.getSafeString(user, "name");
             String thumbnailPath = JsonUtils.getSafeString(user, "profileThumbnailPath");
             // Read fresh on every bind, so a flag changed by the follow actions shows after the
             // next notifyDataSetChanged.
             boolean following = JsonUtils.getBoolean(user, "following");
             JSONObject predictionStat = JsonUtils.getJSONObject(user, "predictionStat");
             // The default image is set first, so a recycled row never keeps the previous user's
             // photo when the path is blank or while loading.
             viewHolder.profileImage.setImageResource(R.drawable.img_profile_default_60);
             if(!StringUtils.isBlank(thumbnailPath)) {
                // Loads only for a non-blank path, with the same default drawable given as the
                // fallback image.
                this.imageLoader.loadImageWithCallback(thumbnailPath, viewHolder.profileImage, new TagFilter(this, userId), false, R.drawable.img_profile_default_60, userId);
             }

             viewHolder.nameView.setText(name);
             // Without predictionStat, all three counters show the ranking_na text.
             if(predictionStat == null) {
                viewHolder.correctView.setText(this.activity.getString(R.string.ranking_na));
                viewHolder.incorrectView.setText(this.activity.getString(R.string.ranking_na));
                viewHolder.percentView.setText(this.activity.getString(R.string.ranking_na));
             } else {
                // The counts come from getIntString as strings, ready for setText.
                String correct = JsonUtils.getIntString(predictionStat, "correct");
                String incorrect = JsonUtils.getIntString(predictionStat, "incorrect");
                viewHolder.correctView.setText(correct);
                viewHolder.incorrectView.setText(incorrect);
                // Accuracy is derived by ScoreUtils from the same stat object.
                viewHolder.percentView.setText(ScoreUtils.getAccuracyPercent(predictionStat));
             }

             // Compared per row, so only the signed-in user's own entry loses the button; for
             // anyone else the button is made visible again, since a recycled holder may have had
             // it hidden.
             String currentUserId = RateDialogPrefs.getInstance().getUserId();
             // The user's own row hides the follow button; getUserId must not return null here.
             if(currentUserId.equals(userId)) {
                viewHolder.followButton.setVisibility(View.GONE);
             } else {
                // Both branches set the label, icon and background, since holders are recycled.
                if(following) {
                   viewHolder.followButton.setLabelText(R.string.following);
                   viewHolder.followButton.setLeftIcon(R.drawable.img_profile_follow_check);
                   viewHolder.followButton.setBackgroundResource(R.drawable.following_button_background);
                } else {
                   viewHolder.followButton.setLabelText(R.string.follow);
                   viewHolder.followButton.setLeftIcon(R.drawable.img_profile_plus);
                   viewHolder.followButton.setBackgroundResource(R.drawable.follow_button_background);
                }

                // The button carries its row's user id as a tag.
                viewHolder.followButton.setTag(R.id.key_user_id, userId);
                viewHolder.followButton.setVisibility(View.VISIBLE);
                // A new listener is made on each bind with only the adapter; the row's user id
                // reaches it through the tagged button.
                viewHolder.followButton.setOnClickListener(new FollowToggleListener(this));
             }

             // The listener is replaced on every bind, so a tap opens this row's user and not a
             // recycled one.
             viewHolder.background.setOnClickListener(new UserSearchProfileClickListener(this, userId));
          }
       }

    /**
     * Every row, whatever its view type, is inflated from user_search_item.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int i) {
        // attachToRoot is false because RecyclerView adds the view itself; parent only supplies
        // the layout params.
        View view = this.activity.getLayoutInflater().inflate(R.layout.user_search_item, parent, false);
        return new UserSearchViewHolder(this.activity, view);
    }
}
