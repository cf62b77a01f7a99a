package com.norlezo.worldjscore.android;

/**
 * Shows the filtered leagues on the UI thread, under the same lock as the list load.
 */
final class FilterResultRunnable implements Runnable {
    final LeagueSearchActivity activity;

    FilterResultRunnable(LeagueSearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        synchronized (this.activity.lock) {
            if (this.activity.adapter != null) {
                this.activity.adapter.setItems(this.activity.filteredLeagues);
                this.activity.adapter.notifyDataSetChanged();
            }
        }
    }
}
