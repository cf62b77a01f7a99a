/*
 * Runnable that tells the live-score fragment's adapter its data changed; it reaches the adapter
 * through the update listener's owner.
 */
package com.norlezo.worldjscore.android.detail;

final class NotifyDataSetChangedRunnable implements Runnable {
    final LiveScoreUpdateListener parent;

    NotifyDataSetChangedRunnable(LiveScoreUpdateListener parent) {
        this.parent = parent;
    }

    @Override
    public final void run() {
        parent.owner.adapter.notifyDataSetChanged();
    }
}
