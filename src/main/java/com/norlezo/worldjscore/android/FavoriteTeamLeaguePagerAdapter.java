/*
 * Supplies the two pages of the favorites pager, team at position 0 and league at position 1,
 * along with their titles. The pages themselves are built by the activity's createFavoriteList.
 */
package com.norlezo.worldjscore.android;

import android.content.res.Resources;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

final class FavoriteTeamLeaguePagerAdapter extends PagerAdapter {
    
    final FavoriteTeamLeagueActivity activity;
    
    FavoriteTeamLeaguePagerAdapter(FavoriteTeamLeagueActivity activity) {
        this.activity = activity;
    }

    @Override
    public final int getCount() {
        return 2;
    }

    @Override
    public final boolean isViewFromObject(View view, Object object) {
        // Page objects are the views themselves, so identity decides the match.
        return view == object;
    }

    @Override
    public final Object instantiateItem(ViewGroup container, int position) {
        // The flag is true only for position 0, the team page.
        return FavoriteTeamLeagueActivity.createFavoriteList(activity, container, 0 == position);
    }

    @Override
    public final void destroyItem(ViewGroup container, int position,
            Object object) {

    }

    @Override
    public final CharSequence getPageTitle(int position) {
        String title = "";
        Resources resources = activity.getResources();
        
        // Any position outside 0 and 1 gets an empty title.
        switch (position) {
        case 0:
            title = resources.getString(R.string.favorite_team);
            break;
            
        case 1:
            title = resources.getString(R.string.favorite_league);
            break;
        }
        
        return title;
    }
    
}
