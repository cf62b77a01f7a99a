/*
 * After an unfollow request succeeds, publishes EVENT_UNFOLLOW with the user id and lowers the
 * stored following count by one.
 */
package com.norlezo.worldjscore.android;

import com.android.volley.Response;
import com.norlezo.worldjscore.util.EventBus;

final class UnfollowResponseListener implements Response.Listener {
    final UserSearchActivity activity;
    final String userId;

    UnfollowResponseListener(UserSearchActivity activity, String userId) {
        this.activity = activity;
        this.userId = userId;
    }

    @Override
    public final void onResponse(Object response) {
        EventBus.publish("EVENT_UNFOLLOW", this.userId);
        RateDialogPrefs.getInstance();
        // The count is read and then written back minus one, so a stored 5 becomes 4.
        long followingCount = RateDialogPrefs.getFollowingCount(this.activity);
        RateDialogPrefs.getInstance();
        RateDialogPrefs.setFollowingCount(this.activity, followingCount - 1L);
    }
}
