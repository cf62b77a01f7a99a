/*
 * Forwards a swipe-to-refresh gesture to the host as DetailActivity.reload(false). The host
 * activity must be a DetailActivity, because the cast is not checked.
 */
package com.norlezo.worldjscore.android.detail;

import android.support.v4.widget.SwipeRefreshLayout;

import com.norlezo.worldjscore.android.DetailActivity;

final class DetailRefreshListener implements SwipeRefreshLayout.OnRefreshListener {

    final BaseDetailFragment fragment;

    DetailRefreshListener(BaseDetailFragment f) { this.fragment = f; }

    @Override
    public final void onRefresh() {
        ((DetailActivity) fragment.getActivity()).reload(false);
    }
}
