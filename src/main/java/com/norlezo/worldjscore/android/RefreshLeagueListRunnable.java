/*
 * UI-thread step that gives the adapter the current filtered league list and redraws it. While
 * firstLoad is set it also logs one typing event to analytics and Facebook, then clears firstLoad
 * so later refreshes log nothing.
 */
package com.norlezo.worldjscore.android;

import com.norlezo.worldjscore.util.AnalyticsTracker;
import com.norlezo.worldjscore.util.FacebookTracker;

final class RefreshLeagueListRunnable implements Runnable {
    final LeagueSearchActivity activity;

    RefreshLeagueListRunnable(final LeagueSearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        activity.adapter.setItems(activity.filteredLeagues);
        activity.adapter.notifyDataSetChanged();
        if (activity.firstLoad) {
            final String item = activity.getIntent().getStringExtra("item");
            AnalyticsTracker.sendEvent(activity, "LeagueSearch", "LeagueSearchTyping", item);
            FacebookTracker.sendEvent(activity, "SearchLeagues-Typing");
            activity.firstLoad = false;
        }
    }
}
