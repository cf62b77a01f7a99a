/*
 * Runnable that LiveScoreFragment schedules every 10 seconds; it requests an update only while the
 * fragment's autoRefresh flag is set.
 */
package com.norlezo.worldjscore.android.detail;

final class LiveScoreUpdateTask implements Runnable {
	final LiveScoreFragment fragment;
	LiveScoreUpdateTask(LiveScoreFragment liveScoreFragment) {
		this.fragment = liveScoreFragment;
	}

	@Override
	public void run() {

		if (this.fragment.autoRefresh) {
			LiveScoreFragment.requestUpdate(this.fragment);
		}

	}
	
}
