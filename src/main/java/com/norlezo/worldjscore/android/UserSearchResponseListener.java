/*
 * Applies one page of user search results. An error result disables paging and shows the no-data
 * view. Otherwise page 1 replaces the adapter data, later pages append to it, and paging stays on
 * only while pages remain.
 */
package com.norlezo.worldjscore.android;

import org.json.JSONArray;
import org.json.JSONObject;

import android.view.View;

import com.android.volley.Response;
import com.norlezo.worldjscore.util.JsonUtils;

final class UserSearchResponseListener implements Response.Listener {
    final UserSearchActivity activity;
    final int page;

    UserSearchResponseListener(UserSearchActivity activity, int page) {
        this.activity = activity;
        this.page = page;
    }

    @Override
    public final void onResponse(Object response) {
        JSONObject data = (JSONObject) response;
        // The server marks a failure with result equal to "error", and the error text sits under
        // "error".
        if ("error".equals(JsonUtils.getSafeString(data, "result"))) {
            this.activity.scrollListener.setDisabled(true);
            this.activity.scrollListener.resetLoading();
            this.activity.noDataView.setVisibility(View.VISIBLE);
            this.activity.progressView.setVisibility(View.GONE);
            StringBuilder errorMsg = new StringBuilder("searchUser error:");
            String error = JsonUtils.getSafeString(data, "error");
            errorMsg.append(error);
        } else {
            JSONArray users = JsonUtils.getJSONArray(data, "users");
            int totalPage;
            // Page 1 starts a new list, and any other page appends each user object to the
            // adapter's existing data array in order.
            if (this.page == 1) {
                this.activity.userAdapter.setData(users);
            } else {
                for (int i = 0; i < users.length(); i++) {
                    this.activity.userAdapter.data.put(users.optJSONObject(i));
                }
            }

            this.activity.userAdapter.notifyDataSetChanged();
            // With totalPage 3, paging stays on after page 2 and is disabled after page 3.
            totalPage = JsonUtils.getInt(data, "totalPage");
            this.activity.scrollListener.setDisabled(totalPage <= this.page);
            this.activity.scrollListener.resetLoading();
            // The no-data view shows only when the adapter ends up with no items.
            this.activity.noDataView.setVisibility(this.activity.userAdapter.getItemCount() == 0 ? View.VISIBLE : View.GONE);
            this.activity.progressView.setVisibility(View.GONE);
        }
    }
}
