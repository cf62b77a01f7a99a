/*
 * Feeds the basketball stat pager. The page count comes from the stat enum, and each page view is
 * built by the activity and kept in its tabViews map. Titles come from string resources by
 * position, and a page's position is recovered from the stat tag on its view.
 */
package com.norlezo.worldjscore.android;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

/**
 * One page per BasketballStat value. Pages are cached in the activity's tabViews and are never
 * destroyed.
 */
final class BasketballTabAdapter extends PagerAdapter {
    final TopScorersActivity activity;

    BasketballTabAdapter(TopScorersActivity activity) {
        this.activity = activity;
    }

    @Override
    public final int getCount() { return BasketballStat.values().length; }

    @Override
    public final Object instantiateItem(ViewGroup container, int position) {
        Object tabView;
        // A position already in tabViews returns its stored view, so a page's content is only
        // built on its first visit; the map belongs to the activity and is shared with it.
        if (this.activity.tabViews.containsKey(position)) {
            tabView = this.activity.tabViews.get(position);
        } else {
            tabView = this.activity.createBasketballView(container, position);
            this.activity.tabViews.put(position, tabView);
        }
        return tabView;
    }

    @Override
    public final void destroyItem(ViewGroup container, int position, Object object) {}

    @Override
    public final boolean isViewFromObject(View view, Object object) {
        // Pages are the views themselves, so an identity check matches them.
        return view == object;
    }

    @Override
    public final int getItemPosition(Object object) {
        // Each page view must carry its BasketballStat as its tag, and that stat's ordinal is
        // reported as the position; for example, a view tagged STEAL stays at 2.
        return ((BasketballStat)((View)object).getTag()).ordinal();
    }

    @Override
    public final CharSequence getPageTitle(int position) {
        String tabTitle = "";
        // Cases follow the enum order POINT, REBOUND, STEAL, ASSIST, BLOCK, and any other position
        // gets an empty title.
        switch(position) {
       case 0:
          tabTitle = this.activity.getResources().getString(R.string.points);
          break;
       case 1:
          tabTitle = this.activity.getResources().getString(R.string.rebounds);
          break;
       case 2:
          tabTitle = this.activity.getResources().getString(R.string.steal);
          break;
       case 3:
          tabTitle = this.activity.getResources().getString(R.string.assist);
          break;
       case 4:
          tabTitle = this.activity.getResources().getString(R.string.blockshot);
       }

        return tabTitle;
    }
}
