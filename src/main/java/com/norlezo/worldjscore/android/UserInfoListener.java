/*
 * Success callback for the user-info request: it reads user.inappPoint from the response, stores
 * it through RateDialogPrefs.setEncodedCount, refreshes the item list and hides the progress view.
 */
package com.norlezo.worldjscore.android;

import android.view.View;
import com.android.volley.Response;
import com.norlezo.worldjscore.util.JsonUtils;

import org.json.JSONObject;

final class UserInfoListener implements Response.Listener {
    final InAppPointActivity activity;

    UserInfoListener(InAppPointActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onResponse(Object response) {
        JSONObject root = (JSONObject) response;
        JSONObject user = JsonUtils.getJSONObject(root, "user");
        int inappPoint = JsonUtils.getInt(user, "inappPoint");
        RateDialogPrefs.getInstance().setEncodedCount(inappPoint);
        // The adapter is notified after the count is stored, so any row that reads the count on
        // redraw sees the new value.
        activity.itemAdapter.notifyDataSetChanged();
        if (this.activity.progressView != null)
            this.activity.progressView.setVisibility(View.GONE);
    }
}
