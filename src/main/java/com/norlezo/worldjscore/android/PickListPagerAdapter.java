/*
 * Supplies the pick list activity's two swipeable pages: position 0 is the purchased list and
 * position 1 the sold list. Both are PickListFragment instances, told apart only by their
 * arguments. Each new fragment gets the list type, an analytics action prefix and the subtab index
 * given at construction. Page titles come from the activity's string resources.
 */
package com.norlezo.worldjscore.android;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

final class PickListPagerAdapter extends FragmentStatePagerAdapter {
    /**
     * getItem builds fragments only for positions 0 and 1, so this count must match its switch
     * cases.
     */
    private static final int PAGE_MAX_COUNT = 2;
    final PickListActivity activity;
    /**
     * Passed unchanged to every page as initSubtab, so both pages start on the same subtab index.
     */
    private int initSubtab;

    public PickListPagerAdapter(PickListActivity pickListActivity, FragmentManager fm, int initSubTabPosition) {
        super(fm);
        this.activity = pickListActivity;
        this.initSubtab = initSubTabPosition;
    }

    @Override
    public final Fragment getItem(int i) {
        String actionPrefix = null;
        Fragment fragment = null;
        PickListType pickListType = null;
        // For any position other than 0 or 1, fragment stays null, so such positions must never
        // reach this method while getCount returns 2.
        switch (i) {
            case 0:
                fragment = new com.norlezo.worldjscore.android.detail.PickListFragment();
                pickListType = PickListType.PURCHASE;
                actionPrefix = "Purchase";
                break;
            case 1:
                fragment = new com.norlezo.worldjscore.android.detail.PickListFragment();
                pickListType = PickListType.SELL;
                actionPrefix = "Sale";
                break;
        }
        Bundle bundle = new Bundle();
        bundle.putSerializable("pickListType", pickListType);
        bundle.putString("actionPrefix", actionPrefix);
        bundle.putInt("initSubtab", this.initSubtab);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public final int getCount() {
        return PAGE_MAX_COUNT;
    }

    @Override
    public final CharSequence getPageTitle(int position) {
        switch (position) {
            case 0:
                return this.activity.getString(R.string.pick_purchased);
            case 1:
                return this.activity.getString(R.string.pick_sold);
            // Any other position gets an empty title.
            default:
                return "";
        }
    }
}
