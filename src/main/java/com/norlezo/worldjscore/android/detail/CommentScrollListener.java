/*
 * Loads the next comment page 300 ms later once the list is scrolled to its end, provided it has
 * rows, nothing is loading and fewer than totalCount comments have been requested.
 */
package com.norlezo.worldjscore.android.detail;

import android.os.Handler;

final class CommentScrollListener implements ScrollCallback {

	final CommentFragment fragment;

	CommentScrollListener(CommentFragment commentFragment) {
		fragment = commentFragment;
	}

	@Override
	public void onScrolled(int first, int visible, int total) {
		if(first >= total - visible){
			if(total != 0 && !fragment.loading && fragment.pageIndex * 15 < fragment.totalCount){
				// loading is set before the delay so scroll events during those 300 ms do not
				// queue more loads.
				fragment.loading = true;
				fragment.notifyControllerReady();
				new Handler().postDelayed(new DelayedLoadRunnable(fragment), 
						300L);
			}
		}
	}
}
