/*
 * Waits for a layout pass that leaves the view's bounds unchanged, then unregisters itself, turns
 * off center mode and posts a snap to the first child 20 ms later.
 */
package com.norlezo.worldjscore.view;

import android.view.View;

final class SnapLayoutChangeListener implements View.OnLayoutChangeListener {
	final SnappingRecyclerView recyclerView;
	SnapLayoutChangeListener(SnappingRecyclerView view) {
		this.recyclerView = view;
	}
	@Override
	public final void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
	    // A layout whose bounds changed returns early, so the listener stays registered until the
	    // bounds settle.
	    if (left == oldLeft && right == oldRight && top == oldTop && bottom == oldBottom)
	    	this.recyclerView.removeOnLayoutChangeListener(this);
	    else return;
	    this.recyclerView.disableCenterMode();
	    // The snap runs later on the view's handler rather than inside this layout callback.
	    this.recyclerView.handler.postDelayed(new SnapRunnable(this), 20);
	}
}
