/*
 * Records the selected pager page in the activity's currentTab and ignores the scrolling
 * callbacks.
 */
package com.norlezo.worldjscore.android;

import android.support.v4.view.ViewPager.OnPageChangeListener;

final class ScorerPageListener implements OnPageChangeListener {
    final TopScorersActivity activity;

    ScorerPageListener(TopScorersActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onPageScrollStateChanged(int state) {}
    @Override
    public final void onPageScrolled(int position, float offset, int pixel) {}

    @Override
    public final void onPageSelected(int position) {
        // The page index is stored as-is, so it matches the adapter's positions.
        this.activity.currentTab = position;
    }
}
