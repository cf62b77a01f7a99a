/*
 * Reacts to tab switches in the basketball top-scorer pager. It stores the selected page in the
 * activity's currentTab, then sends a TopScorers analytics event whose action names the sport and
 * the stat on that page.
 */
package com.norlezo.worldjscore.android;

import android.support.v4.view.ViewPager.OnPageChangeListener;

import com.norlezo.worldjscore.util.AnalyticsTracker;
import com.norlezo.worldjscore.util.StringUtils;

final class BasketballPageListener implements OnPageChangeListener {
    final TopScorersActivity activity;

    BasketballPageListener(TopScorersActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onPageScrollStateChanged(int state) {}
    @Override
    public final void onPageScrolled(int position, float offset, int pixel) {}

    @Override
    public final void onPageSelected(int position) {
        this.activity.currentTab = position;
        BasketballStat stat = TopScorersActivity.basketballSortAt(position);
        // The event value joins the activity's sport, league and both teams' codes and names,
        // always in this fixed order.
        String[] parts = new String[]{
            this.activity.sport,
            this.activity.awayTeamCode,
            this.activity.league,
            this.activity.leagueName,
            this.activity.homeTeam,
            this.activity.homeTeamName,
            this.activity.awayTeam,
            this.activity.awayTeamName
        };
        String value = AnalyticsTracker.joinParts(parts);
        // If capitalize turns "basketball" into "Basketball" and the page maps to POINT, the
        // action reads "Basketball-POINT".
        AnalyticsTracker.sendEvent(this.activity, "TopScorers", StringUtils.capitalize(this.activity.sport) + "-" + stat.toString(), value);
    }
}
