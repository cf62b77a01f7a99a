/*
 * Sends analytics for what ScoreActivity currently shows. In quick view it logs a LiveBoard event
 * named from the item and league of the LeagueInfo at quickViewPagerSelect. Otherwise it logs a
 * screen named from the current fragment plus InterestLeague or AllLeagues, then an Item event.
 * Nothing is sent when that LeagueInfo or the current fragment is null.
 */
package com.norlezo.worldjscore.android;

import android.text.TextUtils;

import com.norlezo.worldjscore.android.detail.BaseRefreshFragment;
import com.norlezo.worldjscore.util.AnalyticsTracker;
import com.norlezo.worldjscore.util.StringUtils;

final class TrackScreenRunnable implements Runnable {

	final ScoreActivity activity;
	
	TrackScreenRunnable(ScoreActivity activity) {
        this.activity = activity;
	}

	@Override
	public void run() {
        if(ScoreMenuType.QUICKVIEW == activity.currentMenu) {
            LeagueInfo li = (LeagueInfo)activity.quickViewLeagues.get(activity.quickViewPagerSelect);
            if(li != null) {
                AnalyticsTracker.sendEvent(activity, "LiveBoard", AnalyticsTracker.joinParts(
                        new String[] { StringUtils.capitalize(StringUtils.nullToEmpty(li.item)), StringUtils.nullToEmpty(li.league)}), "");
            }
        }else {
            BaseRefreshFragment f = activity.findCurrentFragment();
            if (null != f) {
                String interest = activity.interestOnly? "InterestLeague" : "AllLeagues";
                String ft = f.getName();
                AnalyticsTracker.sendScreen(activity, AnalyticsTracker.joinParts(new String[] { ft, interest }));
                // An empty currentItem and "all" both give "All", so either sends "ViewAll"; other
                // values go through StringUtils.capitalize.
                String item = TextUtils.isEmpty(activity.currentItem) ? "All" : "all".equals(activity.currentItem)? "All": StringUtils.capitalize(activity.currentItem);
                AnalyticsTracker.sendEvent(activity, "Item", AnalyticsTracker.joinParts(new String[] { "View" + item, ft }), "");
            }
        }
	}
}
