/*
 * Tracks page changes on the hockey top-scorers pager. It saves the selected position as the
 * activity's current tab, maps it to a HockeyStat and sends a TopScorers analytics event labelled
 * with the activity's match and league fields. Scroll callbacks do nothing.
 */
package com.norlezo.worldjscore.android;

import android.support.v4.view.ViewPager;

import com.norlezo.worldjscore.util.AnalyticsTracker;
import com.norlezo.worldjscore.util.StringUtils;

 final class TopScorersPageChangeListener implements ViewPager.OnPageChangeListener {

	final TopScorersActivity activity;

    TopScorersPageChangeListener(TopScorersActivity activity) {
        this.activity = activity;
    }

    public final void onPageSelected(int position) {
    	this.activity.currentTab = position;
    	HockeyStat stat = TopScorersActivity.hockeySortAt(position);
        String[] eventParts = {
            this.activity.sport, this.activity.awayTeamCode, this.activity.league, this.activity.leagueName,
            this.activity.homeTeam, this.activity.homeTeamName, this.activity.awayTeam, this.activity.awayTeamName
        };
        String eventLabel = AnalyticsTracker.joinParts(eventParts);
        // The action is the capitalised sport, a dash and the stat's text, e.g. "Hockey-" followed
        // by the stat.
        String eventAction = StringUtils.capitalize(this.activity.sport) + "-" + stat.toString(); 
        AnalyticsTracker.sendEvent(this.activity, "TopScorers", eventAction, eventLabel);
    }

    public final void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    public final void onPageScrollStateChanged(int state) {
    }
}
