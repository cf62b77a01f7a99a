/*
 * Runnable that links the fragment's scroll view to its header scrolling.
 */
package com.norlezo.worldjscore.android.detail;

final class ScrollInitRunnable implements Runnable {

	final BaseballLineupFragment fragment;

	ScrollInitRunnable(BaseballLineupFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public final void run() {
		fragment.attachViewHeaderScroll(fragment.scrollView);
	}

}
