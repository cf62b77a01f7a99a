/*
 * Runs after an unfollow request succeeds. It publishes "EVENT_UNFOLLOW" with the user's id, then
 * lowers the following count kept in RateDialogPrefs, the reverse of the follow success path.
 */
package com.norlezo.worldjscore.android;

import com.android.volley.Response;
import com.norlezo.worldjscore.util.EventBus;

/**
 * Unfollow success response listener
 */
final class ProfileUnfollowSuccessListener implements Response.Listener {

    private final NewProfileActivity activity;
    private final String userId;

    ProfileUnfollowSuccessListener(NewProfileActivity activity, String userId) {
        this.activity = activity;
        this.userId = userId;
    }

    @Override
    public void onResponse(Object object) {
        // The event is published first. The stored following count then drops by one per success,
        // and nothing stops it at zero.
        EventBus.publish("EVENT_UNFOLLOW", userId);
        RateDialogPrefs.getInstance();
        // Example: a stored count of 3 is written back as 2.
        long val = RateDialogPrefs.getFollowingCount(activity);
        RateDialogPrefs.getInstance();
        RateDialogPrefs.setFollowingCount(activity, val - 1L);
    }
}
