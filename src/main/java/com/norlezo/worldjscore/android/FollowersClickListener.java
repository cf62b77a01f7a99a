/*
 * Opens the follower list of the shown profile. A click logs whether the profile is the user's own
 * or someone else's, then starts FollowListActivity with the profile's user id and the Followers
 * follow type.
 */
package com.norlezo.worldjscore.android;

import android.content.Intent;
import android.view.View;

import com.norlezo.worldjscore.util.AnalyticsTracker;

/**
 * Click listener that opens the followers list
 */
final class FollowersClickListener implements View.OnClickListener {

    private final NewProfileActivity activity;

    FollowersClickListener(NewProfileActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        AnalyticsTracker.sendEvent(v.getContext(), "Follow",
            AnalyticsTracker.joinParts(new String[]{"OpenFollowers", activity.isOwnProfile ? "My" : "Other"}), null);

        Intent intent = new Intent(activity, FollowListActivity.class);
        intent.putExtra("userId", activity.userId);
        // The follow type travels as the enum constant's name string; FollowingClickListener sends
        // Following through the same extra.
        intent.putExtra("followType", FollowType.Followers.name());
        activity.startActivity(intent);
    }
}
