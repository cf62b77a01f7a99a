/*
 * Handles a tap on a ranking card. It opens PredictionRankingActivity for a league, in monthly or
 * weekly mode, with the slide-in transition, then sends two "TopBoard" analytics events. The
 * constructor captures the item, league, league name, mode flag and position at bind time, and the
 * click reads only those plus the owner's activity.
 */
package com.norlezo.worldjscore.adapter;

import android.content.Intent;
import android.view.View;

import com.norlezo.worldjscore.android.PredictionRankingActivity;
import com.norlezo.worldjscore.android.R;
import com.norlezo.worldjscore.util.AnalyticsTracker;

final class RankingClickListener implements View.OnClickListener {
    
    private final TopboardAdapter owner;
    private final String                item;
    private final String                league;
    private final String                leagueName;
    private final int                   position;
    /**
     * Passed as the "monthly" extra and also picks the analytics name.
     */
    private final boolean               monthly;
    
    RankingClickListener(final TopboardAdapter owner, 
                          final String item, 
                          final String league,
                          final String leagueName,
                          final boolean monthly,
                          final int position) {
        this.owner          = owner;
        this.item           = item;
        this.league         = league;
        this.leagueName     = leagueName;
        this.monthly        = monthly;
        this.position       = position;
    }
    
    @Override
    public final void onClick(View v) {
        final Intent intent = new Intent(this.owner.activity, PredictionRankingActivity.class);
        intent.putExtra("item",             this.item);
        intent.putExtra("league",           this.league);
        intent.putExtra("leagueName",       this.leagueName);
        intent.putExtra("monthly",          this.monthly);
        intent.putExtra("fromTopboard",     true);
        
        this.owner.activity.startActivity(intent);
        this.owner.activity.overridePendingTransition(R.anim.prediction_detail_open_from_right, R.anim.prediction_hold);

        // Example: monthly true gives the label parts Click and RankingMonthly; false gives Click
        // and RankingWeekly.
        final String categoryName = this.monthly ? "RankingMonthly" : "RankingWeekly";
        
        final String label = AnalyticsTracker.joinParts(new String[]{"Click", categoryName});
        // The value joins the position, the item and the league, in that order.
        final String param = AnalyticsTracker.joinParts(new String[]{Integer.toString(this.position), this.item, this.league});
        AnalyticsTracker.sendEvent(this.owner.activity, "TopBoard", label, param);
        
        final String clickLabel = AnalyticsTracker.joinParts(new String[]{"Click", "Index", Integer.toString(this.position)});
        // Unlike the other listeners, the per-position event's value is the whole first label, not
        // a bare category name.
        AnalyticsTracker.sendEvent(this.owner.activity, "TopBoard", clickLabel, label);
    }

}
