/*
 * Must run on the UI thread. It notifies the adapter while holding the monitor of
 * activity.topboardRecycler, so it cannot overlap other code that holds that monitor.
 */
package com.norlezo.worldjscore.android;

/**
 * Redraws the topboard on the UI thread after its items changed on a pool thread.
 */
final class TopboardUiRunnable implements Runnable {
	final ScoreActivity activity;

	TopboardUiRunnable(ScoreActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void run() {
		synchronized (activity.topboardRecycler) {
			activity.topboardAdapter.notifyDataSetChanged();
		}
	}
}
