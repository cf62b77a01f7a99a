/*
 * Supplies the two pages of NewProfileActivity's pager. Position 0 holds the view built by
 * createAnalysisView and position 1 the one from createListView, each titled from a string
 * resource. Each page's key object is the view itself, so isViewFromObject compares by identity.
 */
package com.norlezo.worldjscore.android;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

final class ProfilePagerAdapter extends PagerAdapter
{
    final NewProfileActivity activity;
    ProfilePagerAdapter(NewProfileActivity activity) 
    {
        this.activity = activity;
    }
    @Override
    public final boolean isViewFromObject(View view, Object object) 
    {
        return view == object;
    }
    @Override
    public final int getCount() 
    {
        return 2;
    }
    /**
     * Left empty, so the pager's views are not removed from the container here.
     */
    @Override
    public final void destroyItem(ViewGroup container, int position, Object object) 
    {
    }
    @Override
    public final Object instantiateItem(ViewGroup container, int position) 
    {
        View view;
        switch ( position ) 
        {
            case 0: 
            {
                view = this.activity.createAnalysisView(container);
                break;
            }
            case 1: 
            {
                view = this.activity.createListView(container);
                break;
            }
        // Positions outside 0 and 1 get an empty View; getCount keeps the pager from asking for
        // them.
        default:
            view = new View(this.activity);
            break;
        }
        return view;
    }

    @Override
    public final CharSequence getPageTitle(int position) 
    {
        // Unknown positions keep the empty title.
        String title = "";
        switch (position) 
        {
            case 0: 
            {
                title = this.activity.getString(R.string.pf_tab_prediction_result);
                break;
            }
            case 1: 
            {
                title = this.activity.getString(R.string.pf_tab_prediction_list);
                break;
            }
        }
        return title;
    }
}
