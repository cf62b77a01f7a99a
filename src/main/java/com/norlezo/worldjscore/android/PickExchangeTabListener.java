/*
 * Keeps the payout pager in step with tab taps by reading the activity's viewPager field on each
 * selection. Unselect and reselect need no action, so tapping the current tab again changes
 * nothing.
 */
package com.norlezo.worldjscore.android;

import android.support.design.widget.TabLayout;

/**
 * Drives the payout pager from tab taps; a tab position equals its page index.
 */
final class PickExchangeTabListener implements TabLayout.OnTabSelectedListener {
    final PickExchangeActivity activity;

    PickExchangeTabListener(PickExchangeActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onTabSelected(TabLayout.Tab tab) {
        this.activity.viewPager.setCurrentItem(tab.getPosition());
    }

    @Override
    public final void onTabUnselected(TabLayout.Tab tab) {
    }

    @Override
    public final void onTabReselected(TabLayout.Tab tab) {
    }
}
