/*
 * Loads further pages of the profile prediction list as the user scrolls to its end. The
 * activity's loading flag, guarded by its lock, admits one page request at a time, and
 * ProfileListResponseListener or ProfileListErrorListener clears it when that request ends.
 */
package com.norlezo.worldjscore.android;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

/**
 * Scroll listener for infinite scroll
 */
final class InfiniteScrollListener extends RecyclerView.OnScrollListener {

    private final NewProfileActivity activity;
    private final LinearLayoutManager layoutManager;

    InfiniteScrollListener(NewProfileActivity activity, LinearLayoutManager layoutManager) {
        this.activity = activity;
        this.layoutManager = layoutManager;
    }

    // Load next page once the last item is visible
    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);

        synchronized (activity.lock) {
            if (activity.loading || activity.lastPage) {
                return;
            }

            int count = activity.predictionAdapter.getItemCount();
            // With 20 items, for example, a load starts only once position 19 is the last visible
            // one.
            if (layoutManager.findLastVisibleItemPosition() != count - 1) {
                return;
            }

            // Set while still holding the lock, so a second scroll event that arrives before the
            // request starts sees loading and returns.
            activity.loading = true;
        }

        activity.page++;
        new StringBuilder("load next page : ").append(activity.page);
        activity.loadGroupResults(activity.predictionListView, activity.predictionAdapter.getTab());
    }
}
