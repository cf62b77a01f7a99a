/*
 * Tracks which favorites tab is selected, storing it in currentTab and logging the switch; scroll
 * callbacks are ignored.
 */
package com.norlezo.worldjscore.android;

import android.support.v4.view.ViewPager;

import com.norlezo.worldjscore.util.AnalyticsTracker;

final class FavoriteTeamLeaguePageListener implements ViewPager.OnPageChangeListener {
    
    final FavoriteTeamLeagueActivity activity;
    
    FavoriteTeamLeaguePageListener(FavoriteTeamLeagueActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public final void onPageScrollStateChanged(int state) {

    }

    @Override
    public final void onPageSelected(int position) {
        // FavoriteFabMenuListener reads this value to choose league setup for 1 and team setup
        // otherwise.
        activity.currentTab = position;
        
        // Position 0 logs Team-Tab; any other position logs League-Tab.
        AnalyticsTracker.sendEvent(activity, "FavoriteTeamLeague", 
                activity.currentTab == 0 ? "Team-Tab" : "League-Tab", null);
    }
}
