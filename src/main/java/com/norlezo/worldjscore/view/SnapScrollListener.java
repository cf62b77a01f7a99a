/*
 * Keeps the recycler view's snap flags in step with its scroll state, so that scrolling coming to
 * rest snaps to the center child, and turns center mode off whenever the view scrolls.
 */
package com.norlezo.worldjscore.view;

import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.RecyclerView.OnScrollListener;

final class SnapScrollListener extends OnScrollListener {
	final SnappingRecyclerView recyclerView;
	SnapScrollListener(SnappingRecyclerView view) {
		super();
		this.recyclerView = view;
	}
	@Override
	public final void onScrollStateChanged(RecyclerView recyclerView, int newState) {
	    // A drag that did not start during a fling snaps to the center child once scrolling stops.
	    super.onScrollStateChanged(recyclerView, newState);
	    if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
			// A drag that begins while fastFlingFlag is set leaves skipSnap unset, so no snap
			// follows when that scroll comes to rest.
			if (!this.recyclerView.fastFlingFlag) this.recyclerView.skipSnap = true;
		} else {
			if (newState == RecyclerView.SCROLL_STATE_IDLE) {
				if (this.recyclerView.skipSnap) this.recyclerView.snapToView(this.recyclerView.getCenterChild());
				// Both flags are cleared on idle, so each new gesture starts with neither set.
				this.recyclerView.fastFlingFlag = (this.recyclerView.skipSnap = false);
			} else if (newState == RecyclerView.SCROLL_STATE_SETTLING) {
				// Settling sets fastFlingFlag, so a drag starting before the next idle does not
				// request a snap.
				this.recyclerView.fastFlingFlag = true;
			}
		}
	    // The new state is stored on the view after the flags are updated.
	    this.recyclerView.scrollState = newState;
	}
	@Override
	public final void onScrolled(RecyclerView recyclerView, int dx, int dy) {
	    this.recyclerView.disableCenterMode();
	    super.onScrolled(recyclerView, dx, dy);
	}
}
