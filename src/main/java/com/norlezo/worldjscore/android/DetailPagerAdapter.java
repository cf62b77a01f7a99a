/*
 * Supplies DetailActivity's tab pages to a ViewPager. The page count, titles and fragments are
 * read live from the activity's tabKeys, tabTitles and tabFragments lists, so those three lists
 * must stay the same length and in the same order.
 */
package com.norlezo.worldjscore.android;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

public final class DetailPagerAdapter extends FragmentStatePagerAdapter {
    public DetailPagerAdapter(final DetailActivity activity, final FragmentManager fm) {
        super(fm);
        this.activity = activity;
    }
    
    @Override
    public final int getCount() {
        // The count comes from tabKeys, so a position below it must also be valid in tabTitles and
        // tabFragments.
        return (this.activity.tabKeys.size());
    }
    
    @Override
    public final CharSequence getPageTitle(final int position) {
        return ((CharSequence) this.activity.tabTitles.get(position));
    }
    
    @Override
    public final Fragment getItem(final int position) {
        return ((Fragment) this.activity.tabFragments.get(position));
    }
    
    final DetailActivity activity;
}
