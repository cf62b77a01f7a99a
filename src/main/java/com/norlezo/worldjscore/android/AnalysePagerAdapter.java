/*
 * Supplies a fixed two-page pager for the analysis screen, with each page titled by a team name
 * and built by AnalyseActivity.createTabView.
 */
package com.norlezo.worldjscore.android;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import com.norlezo.worldjscore.util.StringUtils;

final class AnalysePagerAdapter extends PagerAdapter {
    AnalysePagerAdapter(AnalyseActivity activity){
        this.activity = activity;
    }
    @Override
    public final int getCount() {
        return 2;
    }
    @Override
    public final CharSequence getPageTitle(int position) {
        switch (position) {
            case 0:
                // A null team name gives an empty title rather than a null one.
                return StringUtils.nullToEmpty(activity.analysisData.homeTeamName);

            case 1:
                return StringUtils.nullToEmpty(activity.analysisData.awayTeamName);
        }
        return "";
    }
    @Override
    public final boolean isViewFromObject(View view, Object object) {
        // Pages are matched by identity, so createTabView must return the very object that serves
        // as the page view.
        return view == object;
    }
    @Override
    public final Object instantiateItem(ViewGroup container, int position) {
        return AnalyseActivity.createTabView(activity, container, position);
    }
    @Override
    public final void destroyItem(ViewGroup container, int position, Object object) {
    }
    final AnalyseActivity activity;
}
