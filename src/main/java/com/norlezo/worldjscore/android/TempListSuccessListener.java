/*
 * Success listener for the temporary screen's list. It builds a facade FavoriteAdapter, so rows
 * hide the push button and never start the coach mark, fills it from the activity's own parser,
 * attaches it and hides the progress view. No anchor view is set, and the adapter is not stored on
 * the activity.
 */
package com.norlezo.worldjscore.android;

import android.support.v7.widget.RecyclerView;

import android.view.View;
import org.json.JSONObject;

import com.android.volley.Response;

final class TempListSuccessListener implements Response.Listener {
    final FavoriteTeamLeagueTempActivity activity;
    final boolean isTeam;
    final RecyclerView recyclerView;

    TempListSuccessListener(FavoriteTeamLeagueTempActivity activity, boolean isTeam, RecyclerView recyclerView) {
        this.activity = activity;
        this.isTeam = isTeam;
        this.recyclerView = recyclerView;
    }

    @Override
    public final void onResponse(Object obj) {
        JSONObject response = (JSONObject) obj;
        int listType = this.isTeam ? ListType.TEAM : ListType.LEAGUE;
        FavoriteAdapter favoriteAdapter = new FavoriteAdapter(this.activity, listType, true);
        favoriteAdapter.setItems(FavoriteTeamLeagueTempActivity.parseFavoriteList(this.isTeam, response));
        this.recyclerView.setAdapter(favoriteAdapter);
        if (this.activity.progressView != null) {
            this.activity.progressView.setVisibility(View.GONE);
        }
    }
}
