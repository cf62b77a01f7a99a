/*
 * Tracks page changes on the baseball top-scorers pager by recording the selected tab on the
 * activity and sending a TopScorers analytics event. The event action pairs the capitalised sport
 * with the stat for that page. In batter mode the position maps through the activity's baseball
 * stat lookup. In pitcher mode it maps through PitcherStat, which also depends on whether WHIP is
 * left out. Scroll callbacks do nothing.
 */
package com.norlezo.worldjscore.android;

import android.support.v4.view.ViewPager;

import com.norlezo.worldjscore.util.AnalyticsTracker;
import com.norlezo.worldjscore.util.StringUtils;

final class SeasonPageChangeListener implements ViewPager.OnPageChangeListener {

	final TopScorersActivity activity;

    SeasonPageChangeListener(TopScorersActivity activity) {
        this.activity = activity;
    }

    public final void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    public final void onPageScrollStateChanged(int state) {
    }

    public final void onPageSelected(int position) {
        // Stored first because the pitcher branch reads currentTab rather than position.
        activity.currentTab = position;
        String str;
        if(activity.isBatter) {
        	final BaseballStat stat = TopScorersActivity.baseballStatAt(position);
           	String[] eventParts = {
                 activity.sport, activity.awayTeamCode, activity.league, activity.leagueName,
                 activity.homeTeam, activity.homeTeamName, activity.awayTeam, activity.awayTeamName
           	};
           	// The label joins eight activity fields in a fixed order. The action reads, for
           	// example, "Baseball-" followed by the stat's text.
           	str = AnalyticsTracker.joinParts(eventParts);
           	String findMessage = StringUtils.capitalize(activity.sport) + "-" + stat.toString(); 
           	AnalyticsTracker.sendEvent(activity, "TopScorers", findMessage, str);
        } else {
        	// withoutWhip changes how indices map to stats, which matches the shorter page list
        	// the pager adapter uses in that case.
        	final PitcherStat stat = PitcherStat.fromIndex(activity.currentTab, activity.withoutWhip);
           	String[] eventParts = {
                 activity.sport, activity.awayTeamCode, activity.league, activity.leagueName,
                 activity.homeTeam, activity.homeTeamName, activity.awayTeam, activity.awayTeamName
           	};
           	str = AnalyticsTracker.joinParts(eventParts);
           	String findMessage = StringUtils.capitalize(activity.sport) + "-" + stat.toString(); 
           	AnalyticsTracker.sendEvent(activity, "TopScorers", findMessage, str);
        }
    }
}
