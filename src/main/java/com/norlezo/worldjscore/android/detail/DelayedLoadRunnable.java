/*
 * Loads the next comment page without resetting the list or scrolling to the top.
 */
package com.norlezo.worldjscore.android.detail;

final class DelayedLoadRunnable implements Runnable {

	final CommentFragment fragment;

	DelayedLoadRunnable(CommentFragment commentFragment) {
		fragment = commentFragment;
	}

	@Override
	public void run() {
		fragment.loadData(false, false);
	}
}
