/*
 * Turns endless-scroll load requests into page numbers. reset sets the page to 1 and each
 * load-more pre-increments it, so the first request after reset asks for page 2. Before any reset
 * the page starts at 0, so the first request asks for page 1.
 */
package com.norlezo.worldjscore.util;

import android.support.v7.widget.RecyclerView;

public abstract class PageScrollListener extends EndlessScrollListener {
	private int page;

	public PageScrollListener(RecyclerView.LayoutManager layoutManager) {
		super(layoutManager);
	}

	@Override
	public final void reset() {
		super.reset();
		page = 1;
	}

	@Override
	public final void onLoadMore() {
		onPageRequested(++page);
	}
	public abstract void onPageRequested(int page);
}
