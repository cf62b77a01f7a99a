/*
 * Runs after a follow request succeeds. It publishes "EVENT_FOLLOW" with the followed user's id on
 * the app's EventBus, then raises the following count kept in RateDialogPrefs by one.
 */
package com.norlezo.worldjscore.android;

import com.android.volley.Response;
import com.norlezo.worldjscore.util.EventBus;

/**
 * Follow success response listener
 */
final class ProfileFollowSuccessListener implements Response.Listener {

    private final NewProfileActivity activity;
    /**
     * Captured when the request was made, so the event names the user of this request even if the
     * screen has changed since.
     */
    private final String userId;

    ProfileFollowSuccessListener(NewProfileActivity activity, String userId) {
        this.activity = activity;
        this.userId = userId;
    }

    @Override
    public void onResponse(Object object) {
        // The event is published first. The stored following count then rises by one for each
        // successful response.
        EventBus.publish("EVENT_FOLLOW", userId);
        RateDialogPrefs.getInstance();
        // Example: a stored count of 4 is written back as 5.
        long val = RateDialogPrefs.getFollowingCount(activity);
        RateDialogPrefs.getInstance();
        RateDialogPrefs.setFollowingCount(activity, val + 1L);
    }
}
