/*
 * Receives the interest list JSON for one InterestType and turns it into the activity's
 * InterestState through parseInterestState. It then refreshes the selected count, builds a fresh
 * InterestAdapter over that state, attaches it to the list and hides the progress bar. The same
 * InterestState object is later changed in place by InterestTapListener on each toggle.
 */
package com.norlezo.worldjscore.android;

import android.view.View;
import com.android.volley.Response;

import org.json.JSONObject;

import com.norlezo.worldjscore.adapter.InterestAdapter;

final class InterestListResponseListener implements Response.Listener {
    final SetupInterestActivity activity;
    final InterestType type;

    InterestListResponseListener(SetupInterestActivity setupInterestActivity, InterestType interestType) {
        this.activity = setupInterestActivity;
        this.type = interestType;
    }

    @Override
    public final void onResponse(Object response) {
        // A response that is not a JSONObject throws ClassCastException here.
        JSONObject jResult = (JSONObject) response;
        // 0 is View.VISIBLE. favoriteData must be set before the adapter is built, because
        // setData passes it in right after.
        this.activity.listView.setVisibility(View.VISIBLE);
        this.activity.favoriteData = this.activity.parseInterestState(this.activity.isLeague, this.type, jResult);
        SetupInterestActivity.updateSelectedCount(this.activity);
        this.activity.adapter = new InterestAdapter(this.activity, this.activity.isLeague, this.type, false);
        this.activity.adapter.setData(this.activity.favoriteData);
        this.activity.listView.setAdapter(this.activity.adapter);
        this.activity.progressBar.setVisibility(View.GONE);
    }
}
