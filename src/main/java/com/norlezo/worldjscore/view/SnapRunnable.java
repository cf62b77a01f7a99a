/*
 * Snaps the recycler view to its first attached child when the post from the layout listener runs.
 */
package com.norlezo.worldjscore.view;

final class SnapRunnable implements Runnable {
	final SnapLayoutChangeListener listener;
	SnapRunnable(SnapLayoutChangeListener listener) {
		this.listener = listener;
	}

	@Override
	public final void run() {
		this.listener.recyclerView.snapToView(this.listener.recyclerView.getChildAt(0));
	}
}
