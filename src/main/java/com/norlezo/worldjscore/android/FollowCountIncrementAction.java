package com.norlezo.worldjscore.android;

import android.support.v4.content.ContextCompat;

import rx.functions.Action1;

/**
 * Updates the follower count and button when this profile is followed
 */
final class FollowCountIncrementAction implements Action1 {

    private final NewProfileActivity activity;

    FollowCountIncrementAction(NewProfileActivity activity) {
        this.activity = activity;
    }

    @Override
    public void call(Object id) {
        // Events for other users are ignored. The count text must parse as a plain long, so text
        // such as "1,234" throws NumberFormatException.
        if (activity.userId.equals(id)) {
            long val = Long.parseLong(activity.followersCount.getText().toString());
            activity.followersCount.setText(Long.toString(val + 1));

            // ProfileFollowButtonClickListener compares against this label to decide that the next click
            // unfollows.
            activity.followButton.setLabelText(R.string.following);
            activity.followButton.setLabelColor(ContextCompat.getColor(activity, R.color.colorPrimary));
            activity.followButton.setLeftIcon(R.drawable.img_profile_follow_check_02);
            activity.followButton.setBackgroundResource(R.drawable.following_button_in_profile_background);
        }
    }
}
