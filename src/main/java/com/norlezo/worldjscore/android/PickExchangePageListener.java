/*
 * Sends one analytics event in the "Exchange" category each time a payout page is selected. The
 * label joins "Tab" with "Payout" for position 0 or "History" for any other position. The scroll
 * callbacks are left empty.
 */
package com.norlezo.worldjscore.android;

import android.support.v4.view.ViewPager;

import com.norlezo.worldjscore.util.AnalyticsTracker;

/**
 * Logs which payout page the user moved to.
 */
final class PickExchangePageListener implements ViewPager.OnPageChangeListener {
    final PickExchangeActivity activity;

    PickExchangePageListener(PickExchangeActivity activity) {
        this.activity = activity;
    }

    /**
     * Scroll progress and scroll state are not needed for logging, so both callbacks do nothing.
     */
    @Override
    public final void onPageScrolled(int position, float offset, int offsetPixels) {
    }

    @Override
    public final void onPageSelected(int position) {
        AnalyticsTracker.sendEvent(this.activity, "Exchange",
                AnalyticsTracker.joinParts(new String[]{"Tab", 0 == position ? "Payout" : "History"}), null);
    }

    @Override
    public final void onPageScrollStateChanged(int state) {
    }
}
