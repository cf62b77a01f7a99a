/*
 * Reacts to an unfollow event for a user id. Only when the id equals this profile's userId does it
 * lower the shown follower count by one and restore the follow label, white text, plus icon and
 * follow background on the follow button.
 */
package com.norlezo.worldjscore.android;

import android.support.v4.content.ContextCompat;

import rx.functions.Action1;

/**
 * Updates the follower count and button when this profile is unfollowed
 */
final class UnfollowCountDecrementAction implements Action1 {

    private final NewProfileActivity activity;

    UnfollowCountDecrementAction(NewProfileActivity activity) {
        this.activity = activity;
    }

    @Override
    public void call(Object id) {
        if (activity.userId.equals(id)) {
            // The count is read back from the text view, so "12" becomes "11"; text that is not a
            // number makes parseLong throw.
            long val = Long.parseLong(activity.followersCount.getText().toString());
            activity.followersCount.setText(Long.toString(val - 1));

            activity.followButton.setLabelText(R.string.follow);
            activity.followButton.setLabelColor(ContextCompat.getColor(activity, android.R.color.white));
            activity.followButton.setLeftIcon(R.drawable.img_profile_plus);
            activity.followButton.setBackgroundResource(R.drawable.follow_button_background);
        }
    }
}
