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

    /**
     * Logs the stat on the selected page, using the batting or pitching enum depending on the
     * mode.
     */
    public final void onPageSelected(int position) {
        activity.currentPage = position;
        String str;
        if(activity.battingMode) {
        	final BaseballStat stat = TopScorersActivity.baseballStatAt(position);
           	String[] eventParts = {
                 activity.sport, activity.countryCode, activity.leagueCode, activity.leagueName,
                 activity.season, activity.phase, activity.group, activity.round
           	};
           	str = AnalyticsTracker.joinParts(eventParts);
           	String findMessage = StringUtils.capitalize(activity.sport) + "-" + stat.toString(); 
           	AnalyticsTracker.sendEvent(activity, "TopScorers", findMessage, str);
        } else {
        	// fromIndex is given hideWhip so the index matches the shortened pitching page list;
        	// currentPage was set to this position just above.
        	final PitcherStat stat = PitcherStat.fromIndex(activity.currentPage, activity.hideWhip);
           	String[] eventParts = {
                 activity.sport, activity.countryCode, activity.leagueCode, activity.leagueName,
                 activity.season, activity.phase, activity.group, activity.round
           	};
           	str = AnalyticsTracker.joinParts(eventParts);
           	String findMessage = StringUtils.capitalize(activity.sport) + "-" + stat.toString(); 
           	AnalyticsTracker.sendEvent(activity, "TopScorers", findMessage, str);
        }
    }
}
