/*
 * Turns a favorites or search list response into rows for the SetupInterestActivity list. A
 * response is applied only if it is not older than the activity's latest request. Each JSON entry
 * becomes a string map that is collected into a fresh InterestState, which a new InterestAdapter
 * then displays. The empty message, the recommended header and the progress bar are updated to
 * match the result.
 */
package com.norlezo.worldjscore.android;

import android.view.View;
import android.widget.RelativeLayout;

import com.android.volley.Response;
import com.norlezo.worldjscore.adapter.InterestAdapter;
import com.norlezo.worldjscore.display.DensityUtils;
import com.norlezo.worldjscore.util.JsonUtils;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

final class FavoriteListSuccessListener implements Response.Listener {
    final SetupInterestActivity activity;
    /**
     * Chooses whether each row gets a "league" key or a "team" key.
     */
    final boolean leagueMode;
    /**
     * Marks the response as the recommended list rather than search results, which changes the
     * priority value and the empty-state layout.
     */
    final boolean recommended;
    final InterestType interestType;

    FavoriteListSuccessListener(SetupInterestActivity activity, boolean leagueMode, boolean recommended, InterestType interestType) {
        this.activity = activity;
        this.leagueMode = leagueMode;
        this.recommended = recommended;
        this.interestType = interestType;
    }

    @Override
    public final void onResponse(Object response) {
        JSONObject jo = (JSONObject) response;
        int requestNo = JsonUtils.getInt(jo, "requestNo");
        // Drops stale responses. For example, with requestCounter at 5, a response carrying
        // requestNo 4 is ignored, while 5 or higher is applied. A null listView also skips the
        // whole update.
        if (this.activity.requestCounter.get() <= requestNo && this.activity.listView != null) {
            this.activity.listView.setVisibility(View.VISIBLE);
            // Each accepted response replaces pendingData instead of adding to it, so rows from an
            // earlier search don't remain.
            this.activity.pendingData = new InterestState();
            JSONArray favoriteList = JsonUtils.getJSONArray(jo, "result");

            for (int i = 0, length = favoriteList.length(); i < length; ++i) {
                JSONObject item = JsonUtils.getJSONObjectAt(favoriteList, i);
                Map<String, String> row = new HashMap<>();
                row.put("favorite", Boolean.toString(JsonUtils.getBoolean(item, "favorite")));
                row.put("country", JsonUtils.getSafeString(item, "country"));
                row.put("name", JsonUtils.getSafeString(item, "name"));
                row.put("imagePath", JsonUtils.getSafeString(item, "imagePath"));
                row.put("item", JsonUtils.getSafeString(item, "item"));
                if (this.leagueMode) {
                    row.put("league", JsonUtils.getSafeString(item, "league"));
                } else {
                    row.put("team", JsonUtils.getSafeString(item, "team"));
                }

                // Recommended rows all get priority "-1". Other rows carry the server's integer
                // priority as text, for example 3 becomes "3".
                row.put("priority", this.recommended ? "-1" : Integer.toString(JsonUtils.getInt(item, "priority")));
                row.put("recommended", Boolean.toString(this.recommended));
                // Every row built here is flagged searchMode "true", whatever the mode.
                row.put("searchMode", Boolean.toString(true));
                synchronized (this) {
                    this.activity.pendingData.rows.add(row);
                }
            }
            // A new adapter is built for each accepted response, rather than reusing the old one,
            // and is stored on the activity for later use.
            this.activity.adapter = new InterestAdapter(this.activity, this.leagueMode, this.interestType, true);
            this.activity.adapter.setData(this.activity.pendingData);
            this.activity.listView.setAdapter(this.activity.adapter);
            this.activity.progressBar.setVisibility(View.GONE);
            // When the list is empty, the message is placed 80dp from the top for the recommended
            // list or 40dp for search results, and it reads no_data or search_no_result to match.
            if (favoriteList.length() == 0) {
                RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) this.activity.emptyView.getLayoutParams();
                lp.topMargin = DensityUtils.dpToPx(this.activity, this.recommended ? 80.0F : 40.0F);
                this.activity.emptyView.setLayoutParams(lp);
                this.activity.emptyView.setText(this.activity.getString(this.recommended ? R.string.no_data : R.string.search_no_result));
            }
            // The empty view is shown for zero entries and hidden otherwise, so a message from an
            // earlier empty result doesn't linger.
            this.activity.emptyView.setVisibility(favoriteList.length() == 0 ? View.VISIBLE : View.GONE);
            this.activity.recommendedView.setVisibility(this.recommended ? View.VISIBLE : View.GONE);
        }
    }
}
