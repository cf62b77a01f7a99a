/*
 * Supplies the two pages of the payout screen and their tab titles. Both fragments are built once,
 * when the adapter is built. The constructor registers the history fragment as the info fragment's
 * listener, which is how a sent request reaches the history page.
 */
package com.norlezo.worldjscore.android;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.norlezo.worldjscore.android.detail.ExchangeHistoryFragment;
import com.norlezo.worldjscore.android.detail.ExchangeInfoFragment;

/**
 * Two fixed pages: index 0 requests a payout, index 1 lists past payouts. A sent request reloads
 * the history page.
 */
final class PickExchangePagerAdapter extends FragmentPagerAdapter {
    final PickExchangeActivity activity;
    /**
     * Made once per adapter; getItem returns these same instances every time instead of building
     * new ones.
     */
    private final ExchangeInfoFragment infoFragment = new ExchangeInfoFragment();
    private final ExchangeHistoryFragment historyFragment = new ExchangeHistoryFragment();

    PickExchangePagerAdapter(PickExchangeActivity activity, FragmentManager fm) {
        super(fm);
        this.activity = activity;
        // Must run before any page is used, or the info page would have no listener to notify
        // after a payout request.
        infoFragment.setListener(historyFragment);
    }

    @Override
    public final Fragment getItem(int position) {
        return 0 == position ? infoFragment : historyFragment;
    }

    @Override
    public final int getCount() {
        return 2;
    }

    @Override
    public final CharSequence getPageTitle(int position) {
        // Position 0 gets the payout title and any other position gets the payout history title.
        return activity.getString(0 == position ? R.string.payout : R.string.payout_history);
    }
}
