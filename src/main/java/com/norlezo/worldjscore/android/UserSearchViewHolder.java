/*
 * Created by UserSearchListAdapter.onCreateViewHolder for each user_search_item view and reused
 * across rows; the adapter sets the content of every field on each bind.
 */
package com.norlezo.worldjscore.android;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.norlezo.worldjscore.view.JScoreButton;

/**
 * Holds the views of one user row, looked up once here so binding does not repeat findViewById.
 * Any id missing from the layout leaves that field null.
 */
final class UserSearchViewHolder extends RecyclerView.ViewHolder {
	final UserSearchActivity activity;
    /**
     * The whole row, which takes the tap that opens a profile.
     */
    View background;
    ImageView profileImage;
    TextView nameView;
    /**
     * Correct, incorrect and accuracy texts, or the ranking_na text in all three when a user has
     * no prediction stats.
     */
    TextView correctView;
    TextView incorrectView;
    TextView percentView;
    /**
     * The layout's followButton must be a JScoreButton, or this cast throws.
     */
    JScoreButton followButton;

    public UserSearchViewHolder(UserSearchActivity activity, View view) {
        super(view);
        this.activity = activity;
        background = view.findViewById(R.id.background);
        profileImage = (ImageView) view.findViewById(R.id.profile_img);
        nameView = (TextView) view.findViewById(R.id.name);
        correctView = (TextView) view.findViewById(R.id.correct);
        incorrectView = (TextView) view.findViewById(R.id.incorrect);
        percentView = (TextView) view.findViewById(R.id.percent);
        followButton = (JScoreButton) view.findViewById(R.id.followButton);
    }
}
