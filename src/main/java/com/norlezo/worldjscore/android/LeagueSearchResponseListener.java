/*
 * Volley success callback for the league search. Under the activity's lock it parses the JSON into
 * the full league list, copies it into the filtered list, binds a new adapter and the item click
 * listener, shows the search area, then hides the progress bar on the UI thread.
 */
package com.norlezo.worldjscore.android;

import android.view.View;

import com.android.volley.Response;
import com.norlezo.worldjscore.adapter.LeagueAdapter;

import java.util.ArrayList;
import java.util.Map;

import org.json.JSONObject;

final class LeagueSearchResponseListener implements Response.Listener {
    final LeagueSearchActivity activity;

    LeagueSearchResponseListener(final LeagueSearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onResponse(final Object response) {
        final JSONObject jsonObject = (JSONObject) response;
        synchronized (activity.lock) {
            activity.leagues = activity.buildLeagueList(jsonObject);
            // A separate copy, so later changes to filteredLeagues leave leagues with every entry.
            activity.filteredLeagues = new ArrayList<Map<String, String>>(activity.leagues);
            activity.adapter = new LeagueAdapter(activity);
            activity.adapter.setItems(activity.filteredLeagues);
            activity.leagueListView.setAdapter(activity.adapter);
            activity.leagueListView.setOnItemClickListener(activity.itemClickListener);

            activity.searchArea.setVisibility(View.VISIBLE);
            activity.runOnUiThread(new HideProgressRunnable(this));
        }
    }
}
