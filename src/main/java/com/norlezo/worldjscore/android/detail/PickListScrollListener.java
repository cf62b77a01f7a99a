/*
 * Loads the next page once the list is scrolled so that the adapter's last row is visible. The
 * check and the setting of loading happen together under the fragment's lock, so two scroll events
 * cannot both start a request. The page is then raised by one, and loadPicks runs outside the
 * lock.
 */
package com.norlezo.worldjscore.android.detail;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

final class PickListScrollListener extends RecyclerView.OnScrollListener {
	final PickListFragment fragment;
	final LinearLayoutManager layoutManager;

	PickListScrollListener(final PickListFragment fragment, final LinearLayoutManager layoutManager) {
		this.fragment = fragment;
		this.layoutManager = layoutManager;
	}

	@Override
	public final void onScrolled(RecyclerView recyclerView, int dx, int dy) {
		super.onScrolled(recyclerView, dx, dy);

		synchronized (fragment.lock) {
			if (fragment.loading || fragment.noMoreData)
				return;
			int totalCount = fragment.adapter.getItemCount();
			int lastVisible = layoutManager.findLastVisibleItemPosition();
			// With 20 rows, the load fires when position 19 is the last visible one. Any other
			// position leaves page unchanged.
			if (lastVisible == totalCount - 1) { // 리스트의 가장 아래까지 스크롤 완료
				fragment.loading = true;
			}
			else {
				return;
			}
		}

		fragment.page++;
		new StringBuilder("load next page : ").append(fragment.page);
		fragment.loadPicks();
	}
}
