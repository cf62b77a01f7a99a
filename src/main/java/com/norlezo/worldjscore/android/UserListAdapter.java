/*
 * Shows the users array fetched for PickUserListActivity as rows with a profile picture and a
 * name, and each row opens that user's profile when tapped. PickUserLoadListener replaces items as
 * a whole, and getItemCount and onBindViewHolder read it by index.
 */
package com.norlezo.worldjscore.android;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.norlezo.worldjscore.util.ImageLoader;
import com.norlezo.worldjscore.util.JsonUtils;
import com.norlezo.worldjscore.util.StringUtils;

import org.json.JSONArray;
import org.json.JSONObject;

final class UserListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    final PickUserListActivity activity;
    /**
     * Read and replaced directly by PickUserLoadListener. The row count always follows this
     * array's length.
     */
    protected JSONArray items;
    /**
     * One loader per adapter, built from the constructor's context and shared by all rows.
     */
    private ImageLoader imageLoader;

    public UserListAdapter(PickUserListActivity pickUserListActivity, Context context) {
        this.items = new JSONArray();
        this.activity = pickUserListActivity;
        this.items = new JSONArray();
        this.imageLoader = new ImageLoader(context);
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.user_list_item, parent, false);
        return new UserViewHolder(this.activity, itemView);
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        UserViewHolder itemVH = (UserViewHolder) holder;
        JSONObject user = JsonUtils.getJSONObjectAt(this.items, position);
        String userId = JsonUtils.getSafeString(user, "id");
        String name = JsonUtils.getSafeString(user, "name");
        String profileThumbnailPath = JsonUtils.getSafeString(user, "profileThumbnailPath");
        // The default picture is set first, so a recycled row never shows the previous user's
        // photo while the new one loads or when the path is blank.
        itemVH.profileImage.setImageResource(R.drawable.img_profile_default_60);
        if (!StringUtils.isBlank(profileThumbnailPath)) {
            // The same userId goes to a fresh ProfileImageCallback and as the last argument of the
            // load.
            this.imageLoader.loadImageWithCallback(profileThumbnailPath, itemVH.profileImage, new ProfileImageCallback(userId), false, R.drawable.img_profile_default_60, userId);
        }
        itemVH.nameText.setText(name);
        // A new listener on each bind ties a recycled row's tap to the user it now shows.
        itemVH.background.setOnClickListener(new UserClickListener(userId));
    }

    @Override
    public final int getItemCount() {
        return this.items.length();
    }
}
