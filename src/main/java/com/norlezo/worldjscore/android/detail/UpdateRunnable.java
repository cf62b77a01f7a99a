/*
 * Applies fetched score data to the fragment while holding its lock: shows the data, ends loading,
 * marks the first load, stores the data and stops the refresh indicator.
 */
package com.norlezo.worldjscore.android.detail;

final class UpdateRunnable implements Runnable {
    final LiveScoreResponseListener owner;
    final QuickViewData data;
    UpdateRunnable(LiveScoreResponseListener owner, QuickViewData data) { this.owner = owner; this.data = data; }
    @Override public final void run() { synchronized (owner.fragment.lock){ QuickViewFragment.showScoreData(owner.fragment, data); owner.fragment.onLoadFinished(); if(!owner.fragment.loaded) QuickViewFragment.markLoaded(owner.fragment);  owner.fragment.scoreData = data; owner.fragment.swipeLayout.setRefreshing(false);} }
}
