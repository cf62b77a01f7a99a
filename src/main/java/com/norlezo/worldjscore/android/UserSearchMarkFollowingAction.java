package com.norlezo.worldjscore.android;

import org.json.JSONObject;

import com.norlezo.worldjscore.util.JsonUtils;

import rx.functions.Action1;

/**
 * RxJava action run with a user id after a follow. It marks that user's row in the adapter's
 * shared JSONArray and redraws the list, so the follow button changes label.
 */
final class UserSearchMarkFollowingAction implements Action1 {
    final UserSearchActivity activity;

    UserSearchMarkFollowingAction(UserSearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void call(Object object) {
        // The object is a user id. Only the first matching row is flagged, stored as the string
        // "true".
        String id = (String) object;

        // activity.userAdapter.data must be set before this runs; the loop reads its length on
        // every pass.
        for (int i = 0; i < this.activity.userAdapter.data.length(); i++) {
            JSONObject user = JsonUtils.getJSONObjectAt(this.activity.userAdapter.data, i);
            if (id.equals(JsonUtils.getSafeString(user, "id"))) {
                JsonUtils.putString(user, "following", "true");
                break;
            }
        }

        // The adapter refreshes even when no row matched.
        this.activity.userAdapter.notifyDataSetChanged();
    }
}
