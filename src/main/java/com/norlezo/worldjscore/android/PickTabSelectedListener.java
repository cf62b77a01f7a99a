/*
 * Forwards taps on the pick list's tab bar to the activity's view pager, so the tab at position n
 * shows page n. Reselect and unselect do nothing.
 */
package com.norlezo.worldjscore.android;

import android.support.design.widget.TabLayout;

final class PickTabSelectedListener implements TabLayout.OnTabSelectedListener {
    final PickListActivity activity;

    PickTabSelectedListener(PickListActivity pickListActivity) {
        this.activity = pickListActivity;
    }

    @Override
    public final void onTabReselected(TabLayout.Tab tab) {
    }

    @Override
    public final void onTabUnselected(TabLayout.Tab tab) {
    }

    @Override
    public final void onTabSelected(TabLayout.Tab tab) {
        // Tab positions and pager pages must line up one to one for the right page to be selected.
        this.activity.viewPager.setCurrentItem(tab.getPosition());
    }
}
