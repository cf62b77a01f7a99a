/*
 * Turns a tap on the follow button into a follow or an unfollow call on NewProfileActivity. The
 * user id travels as a tag under key_user_id on the button itself, so one listener class can serve
 * any button that carries that tag.
 */
package com.norlezo.worldjscore.android;

import android.view.View;

import com.norlezo.worldjscore.view.JScoreButton;

/**
 * Follow button click listener
 */
final class ProfileFollowButtonClickListener implements View.OnClickListener {

    private final NewProfileActivity activity;

    ProfileFollowButtonClickListener(NewProfileActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // The cast needs the listener to be set only on a JScoreButton; any other view type throws
        // ClassCastException here.
        JScoreButton followButton = (JScoreButton)v;
        // The current state is read from the button label. FollowCountIncrementAction and
        // UnfollowCountDecrementAction must keep that label in step with the real follow state.
        boolean isFollowing = followButton.getLabelText().equals(activity.getString(R.string.following));
        // A button without this tag passes null on as the user id.
        String userId = (String)followButton.getTag(R.id.key_user_id);

        if (isFollowing) {
            activity.unfollow(userId);
        } else {
            activity.follow(userId);
        }
    }
}
