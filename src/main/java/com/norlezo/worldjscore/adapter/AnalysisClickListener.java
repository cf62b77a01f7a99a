/*
 * Handles a tap on an analysis-recommendation card. It opens DetailActivity for the card's game
 * with the slide-in-from-right transition, then sends two analytics events under the "TopBoard"
 * category. The constructor stores the adapter, the game identifiers, three JSON objects and the
 * adapter position given at bind time, and onClick reads only those fields plus the owner's
 * activity. The owner's activity is used to start the screen, to run the transition and to send
 * both events.
 */
package com.norlezo.worldjscore.adapter;

import android.content.Intent;
import android.view.View;

import com.norlezo.worldjscore.android.DetailActivity;
import com.norlezo.worldjscore.android.R;
import com.norlezo.worldjscore.util.AnalyticsTracker;
import com.norlezo.worldjscore.util.JsonUtils;

import org.json.JSONObject;

final class AnalysisClickListener implements View.OnClickListener {
    
    private final TopboardAdapter owner;
    private final String                item;
    private final String                number;
    private final JSONObject            data;
    /**
     * Only OFFICIAL_PARTNER changes the analytics category. Any other value, null included, takes
     * the plain branch because the comparison is a reference check.
     */
    private final PickSource            source;
    private final JSONObject            companyData;
    /**
     * Adapter position at bind time, sent as text in both analytics events.
     */
    private final int                   position;
    /**
     * Supplies only the "id" part of the first analytics value.
     */
    private final JSONObject            analysisData;
    
    AnalysisClickListener(final TopboardAdapter owner, 
                           final String item, 
                           final String number,
                           final JSONObject data,
                           final PickSource source,
                           final JSONObject companyData,
                           final int position,
                           final JSONObject analysisData) {
        super();
        this.owner          = owner;
        this.item           = item;
        this.number         = number;
        this.data           = data;
        this.source         = source;
        this.companyData    = companyData;
        this.position       = position;
        this.analysisData   = analysisData;
    }
    
    @Override
    public final void onClick(final View v) {
        final Intent intent = new Intent(this.owner.activity, DetailActivity.class);
        intent.putExtra("item",             this.item);                
        intent.putExtra("number",           this.number);                 
        intent.putExtra("homeTeamName",     JsonUtils.getSafeString(this.data, "homeTeamName"));
        intent.putExtra("awayTeamName",     JsonUtils.getSafeString(this.data, "awayTeamName"));                    
        intent.putExtra("gmtStart",         JsonUtils.getSafeString(this.data, "gmtStart"));
        intent.putExtra("type",             "TopBoard");
        intent.putExtra("fromTopboard",     true);
        // The popular-game listener puts 0 in this same extra, so the two card kinds open the
        // detail screen with different pickTabIndex values.
        intent.putExtra("pickTabIndex",     1);
        intent.putExtra("DetailTab",        "Pick");
        
        this.owner.activity.startActivity(intent);
        // Must come right after startActivity so it applies to this launch: the new screen slides
        // in from the right while the current one holds.
        this.owner.activity.overridePendingTransition(R.anim.prediction_detail_open_from_right, R.anim.prediction_hold);
        
        final String category;
        // Example: with source OFFICIAL_PARTNER and a company value of Foo, category is
        // "AnalysisRecommended-Foo"; with any other source it is "AnalysisRecommended".
        if (PickSource.OFFICIAL_PARTNER == this.source) {
            category = "AnalysisRecommended-" + JsonUtils.getSafeString(this.companyData, "company");
        } else {
            category = "AnalysisRecommended";
        }
        
        final String label = "Click-" + category;
        // The first event's label is "Click-" plus the category. Its value joins the position, the
        // analysis id and the game label, in that order.
        final String param = AnalyticsTracker.joinParts(new String[]{
            Integer.toString(this.position),
            JsonUtils.getSafeString(this.analysisData, "id"),
            TopboardAdapter.getGameLabel(this.data)});
        AnalyticsTracker.sendEvent(this.owner.activity, "TopBoard", label, param);
        
        // The second event has a label built from Click, Index and the position, and carries the
        // category as its value. Every click listener in this package sends an event with this
        // label shape.
        final String clickIndexLabel = AnalyticsTracker.joinParts(new String[]{"Click", "Index", Integer.toString(this.position)});
        AnalyticsTracker.sendEvent(this.owner.activity, "TopBoard", clickIndexLabel, category);
    }

}
