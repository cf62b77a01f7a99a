/*
 * When run, it connects the match detail fragment's header scroll handling to that fragment's
 * scroll view.
 */
package com.norlezo.worldjscore.android.detail;

final class StandingsRunnable implements Runnable {

	final MatchDetailFragment owner;

	StandingsRunnable(MatchDetailFragment owner) {
		this.owner = owner;
	}

	@Override
	public final void run() {
		owner.attachViewHeaderScroll(owner.scrollView);
	}

}
