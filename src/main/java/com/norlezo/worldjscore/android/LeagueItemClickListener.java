/*
 * Handles a tap on a league row by reading the chosen row from the activity's filtered list under
 * the activity's lock. It logs the choice to analytics and Facebook, hides the keyboard, and
 * returns item, league and leagueName to the calling screen as a RESULT_OK intent before
 * finishing. Holding the lock keeps the list from being replaced by the response listener while
 * the row is read.
 */
package com.norlezo.worldjscore.android;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.norlezo.worldjscore.util.AnalyticsTracker;
import com.norlezo.worldjscore.util.FacebookTracker;

import java.util.Map;

final class LeagueItemClickListener implements AdapterView.OnItemClickListener {
    final LeagueSearchActivity activity;

    LeagueItemClickListener(final LeagueSearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onItemClick(final AdapterView parent, final View view, final int position, final long id) {
        synchronized (activity.lock) {
            // position indexes filteredLeagues, the list the adapter shows, not the full leagues
            // list, so it matches the row the user sees.
            final Map<String, String> selected = (Map<String, String>) activity.filteredLeagues.get(position);
            final String league = selected.get("league");
            final String leagueName = selected.get("name");
            activity.leagueListView.setVisibility(View.GONE);

            final Intent intent = activity.getIntent();
            String item;
            // In ranking, profile or pick-list mode the item comes from the tapped row; otherwise
            // the item the caller passed in is sent back unchanged.
            if (activity.isRanking || activity.isProfile || activity.isPickList) {
                item = selected.get("item");
            } else {
                item = intent.getStringExtra("item");
            }
            final String screenName = intent.getStringExtra("screenName");
            final String category = AnalyticsTracker.joinParts(new String[]{"LeagueSelect", screenName});
            final String label = AnalyticsTracker.joinParts(new String[]{item, league, leagueName});
            AnalyticsTracker.sendEvent(activity, "LeagueSearch", category, label);
            FacebookTracker.sendEvent(activity, "SearchLeagues-Select");

            activity.hideKeyboard();

            final Intent result = new Intent();
            result.putExtra("item", item);
            result.putExtra("league", league);
            result.putExtra("leagueName", leagueName);
            // setResult must run before finish so the calling screen receives these extras with
            // its result.
            activity.setResult(Activity.RESULT_OK, result);
            activity.finish();
        }
    }
}
