/*
 * Responds when the user settles on a pick list page. It fully expands the app bar with animation,
 * asks the activity to rebuild its options menu for the new page, and logs which tab was chosen.
 * Scroll callbacks do nothing.
 */
package com.norlezo.worldjscore.android;

import android.support.design.widget.AppBarLayout;
import android.support.v4.view.ViewPager;

import com.norlezo.worldjscore.util.AnalyticsTracker;

final class PickPageChangeListener implements ViewPager.OnPageChangeListener {
    final PickListActivity activity;

    PickPageChangeListener(PickListActivity pickListActivity) {
        this.activity = pickListActivity;
    }

    @Override
    public final void onPageScrolled(int i, float f, int i2) {
    }

    @Override
    public final void onPageSelected(int i) {
        ((AppBarLayout) this.activity.findViewById(R.id.appBarLayout)).setExpanded(true, true);
        this.activity.invalidateOptionsMenu();
        // Page 0 logs the MyPurchase tab action, and every other index logs MySale.
        AnalyticsTracker.sendEvent(this.activity, "PickList",
                i == 0 ? AnalyticsTracker.joinParts(new String[]{"Tab", "MyPurchase"})
                : AnalyticsTracker.joinParts(new String[]{"Tab", "MySale"}), null);
    }

    @Override
    public final void onPageScrollStateChanged(int i) {
    }
}
