/*
 * Holds the three views of one user row. They are looked up once, when the row is inflated, so
 * binding does not search the layout again.
 */
package com.norlezo.worldjscore.android;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

final class UserViewHolder extends RecyclerView.ViewHolder {
    final PickUserListActivity activity;
    /**
     * Tap target for the whole row. UserListAdapter sets its click listener on every bind.
     */
    View background;
    ImageView profileImage;
    TextView nameText;

    public UserViewHolder(PickUserListActivity pickUserListActivity, View itemView) {
        super(itemView);
        this.activity = pickUserListActivity;
        this.background = itemView.findViewById(R.id.background);
        this.profileImage = (ImageView) itemView.findViewById(R.id.profile_img);
        this.nameText = (TextView) itemView.findViewById(R.id.name);
    }
}
