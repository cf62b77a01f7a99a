/*
 * Reacts to swipes between the two team pages of an analysis screen: each newly selected page is
 * stored as the activity's current tab and reported as an analytics event. The event label joins
 * the match fields with the team of that page.
 */
package com.norlezo.worldjscore.android;

import android.support.v4.view.ViewPager;

import com.norlezo.worldjscore.util.AnalyticsTracker;

final class AnalysePageChangeListener implements ViewPager.OnPageChangeListener {
    @Override
    public final void onPageSelected(int position) {
        activity.currentTab = position;
        final boolean homePage = position == 0;
        // Page 0 takes the home team code and name and any other position takes the away team's,
        // so a swipe to page 1 reports the away side.
        final String[] labels = new String[]{activity.analysisData.item, activity.analysisData.league, activity.analysisData.startDateTime, activity.analysisData.number, homePage ? activity.analysisData.homeTeam : activity.analysisData.awayTeam, homePage ? activity.analysisData.homeTeamName : activity.analysisData.awayTeamName};
        final String label = AnalyticsTracker.joinParts(labels);
        AnalyticsTracker.sendEvent(activity, "Detail", "ViewAnalysisDetailMore", label);
    }

    @Override
    public final void onPageScrollStateChanged(int state) {
    }

    @Override
    public final void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    AnalysePageChangeListener(AnalyseActivity activity){
        this.activity = activity;
    }
    final AnalyseActivity activity;

}
