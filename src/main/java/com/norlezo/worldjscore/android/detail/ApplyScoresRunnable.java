/*
 * Runs on the UI thread after an update response is parsed, merging the update rows and their
 * baseball info into the fragment's shown data under its lock, then stopping the pull-to-refresh
 * spinner.
 */
package com.norlezo.worldjscore.android.detail;

import java.util.List;
import java.util.Map;

final class ApplyScoresRunnable implements Runnable {
	
    final LiveScoreResponseListener listener;
    final List items;
    final Map map;

    public final void run() {
    	synchronized (listener.fragment.lock) {
    		QuickViewFragment.applyScoreUpdates(listener.fragment, items, map);
    		listener.fragment.swipeLayout.setRefreshing(false);
    	}
    }

    ApplyScoresRunnable(LiveScoreResponseListener livescoreresponselistener, List arraylist, Map hashmap) {
        listener = livescoreresponselistener;
        items = arraylist;
        map = hashmap;
    }
}
