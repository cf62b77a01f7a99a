package com.norlezo.worldjscore.android;

import android.support.v4.view.ViewPager;

import com.norlezo.worldjscore.util.AnalyticsTracker;
import com.norlezo.worldjscore.util.StringUtils;

 final class TopScorersPageChangeListener implements ViewPager.OnPageChangeListener {

	final TopScorersActivity activity;

    TopScorersPageChangeListener(TopScorersActivity activity) {
        this.activity = activity;
    }

    /**
     * Stores the page and logs the stat it shows. The action is the capitalized sport plus the
     * stat, e.g. "hockey" and X give "Hockey-X"; the label joins the league context.
     */
    public final void onPageSelected(int position) {
    	this.activity.currentPage = position;
    	HockeyStat stat = TopScorersActivity.hockeyStatAt(position);
        String[] eventParts = {
            this.activity.sport, this.activity.countryCode, this.activity.leagueCode, this.activity.leagueName,
            this.activity.season, this.activity.phase, this.activity.group, this.activity.round
        };
        String eventLabel = AnalyticsTracker.joinParts(eventParts);
        String eventAction = StringUtils.capitalize(this.activity.sport) + "-" + stat.toString(); 
        AnalyticsTracker.sendEvent(this.activity, "TopScorers", eventAction, eventLabel);
    }

    public final void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    public final void onPageScrollStateChanged(int state) {
    }
}
