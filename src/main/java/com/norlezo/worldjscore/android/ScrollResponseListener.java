/*
 * Parses a basketball player-stat response and hands the list to a UiUpdateRunnable on the UI
 * thread, together with the target scroll view and stat tab.
 */
package com.norlezo.worldjscore.android;

import android.widget.ScrollView;

import java.util.List;

import com.android.volley.Response;

import org.json.JSONObject;

final class ScrollResponseListener implements Response.Listener {
    final TopScorersActivity activity;
    final ScrollView scrollView;
    final BasketballStat tab;

    ScrollResponseListener(TopScorersActivity activity, ScrollView scrollView, BasketballStat tab) {
        this.activity = activity;
        this.scrollView = scrollView;
        this.tab = tab;
    }

    @Override
    public final void onResponse(Object response) {
        final List statList = TopScorersActivity.parseBasketballPlayers((JSONObject) response);
        // runOnUiThread runs the runnable at once if already on the UI thread, and otherwise
        // queues it there.
        this.activity.runOnUiThread(new UiUpdateRunnable(this, statList));
    }
}
