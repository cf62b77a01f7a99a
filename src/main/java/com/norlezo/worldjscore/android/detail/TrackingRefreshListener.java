/*
 * On swipe-to-refresh, logs an analytics event in category Refresh, with the action joined from
 * RefreshSwipe and the fragment's getName. It then calls the fragment's onViewReady, so the event
 * is always sent before onViewReady runs.
 */
package com.norlezo.worldjscore.android.detail;

import android.support.v4.widget.SwipeRefreshLayout;

final class TrackingRefreshListener implements SwipeRefreshLayout.OnRefreshListener {

    final BaseRefreshFragment fragment;

    TrackingRefreshListener(BaseRefreshFragment f) { this.fragment = f; }

    @Override
    public final void onRefresh() {
        String eventAction = com.norlezo.worldjscore.util.AnalyticsTracker.joinParts("RefreshSwipe", fragment.getName());
        com.norlezo.worldjscore.util.AnalyticsTracker.sendEvent(fragment.getActivity(), "Refresh", eventAction, "");
        fragment.onViewReady();
    }
}
