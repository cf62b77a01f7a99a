/*
 * After a follow request succeeds, publishes EVENT_FOLLOW with the user id on the event bus and
 * raises the stored following count by one.
 */
package com.norlezo.worldjscore.android;

import com.android.volley.Response;
import com.norlezo.worldjscore.util.EventBus;

final class FollowResponseListener implements Response.Listener {
    final UserSearchActivity activity;
    final String userId;

    FollowResponseListener(UserSearchActivity activity, String userId) {
        this.activity = activity;
        this.userId = userId;
    }

    @Override
    public final void onResponse(Object response) {
        EventBus.publish("EVENT_FOLLOW", this.userId);
        RateDialogPrefs.getInstance();
        // The count is read and then written back plus one, so a stored 4 becomes 5.
        long followingCount = RateDialogPrefs.getFollowingCount(this.activity);
        RateDialogPrefs.getInstance();
        RateDialogPrefs.setFollowingCount(this.activity, followingCount + 1L);
    }
}
