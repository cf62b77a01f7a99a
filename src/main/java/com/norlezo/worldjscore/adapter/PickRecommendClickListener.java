/*
 * Handles a tap on a pick-recommendation card. It opens DetailActivity for the card's game, with
 * the same extras and transition as the analysis card, then sends two "TopBoard" analytics events.
 * The constructor captures all inputs at bind time. onClick differs from the analysis listener
 * only in its category text and in taking the id from the pick object.
 */
package com.norlezo.worldjscore.adapter;

import android.content.Intent;
import android.view.View;

import com.norlezo.worldjscore.android.DetailActivity;
import com.norlezo.worldjscore.android.R;
import com.norlezo.worldjscore.util.AnalyticsTracker;
import com.norlezo.worldjscore.util.JsonUtils;

import org.json.JSONObject;

final class PickRecommendClickListener implements View.OnClickListener {
    
    private final TopboardAdapter owner;
    private final String                item;
    private final String                number;
    private final JSONObject            data;
    /**
     * Only OFFICIAL_PARTNER adds the company name to the category; any other value, including
     * null, does not.
     */
    private final PickSource            source;
    private final JSONObject            companyData;
    /**
     * Bind-time adapter position; it leads the first event's value and forms the second event's
     * label.
     */
    private final int                   position;
    /**
     * Read only for its "id", which goes into the first analytics value.
     */
    private final JSONObject            pickData;
    
    PickRecommendClickListener(final TopboardAdapter owner, 
                        final String item, 
                        final String number,
                        final JSONObject data,
                        final PickSource source,
                        final JSONObject companyData,
                        final int position,
                        final JSONObject pickData) {
        super();
        this.owner          = owner;
        this.item           = item;
        this.number         = number;
        this.data           = data;
        this.source         = source;
        this.companyData    = companyData;
        this.position       = position;
        this.pickData       = pickData;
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
        intent.putExtra("pickTabIndex",     1);
        intent.putExtra("DetailTab",        "Pick");
        
        this.owner.activity.startActivity(intent);
        // Called after startActivity so the slide-in-from-right transition applies to the detail
        // screen just launched.
        this.owner.activity.overridePendingTransition(R.anim.prediction_detail_open_from_right, R.anim.prediction_hold);
        
        final String category;
        // Example: OFFICIAL_PARTNER with company Foo gives "PickRecommended-Foo"; any other source
        // gives "PickRecommended".
        if (PickSource.OFFICIAL_PARTNER == this.source) {
            category = "PickRecommended-" + JsonUtils.getSafeString(this.companyData, "company");
        } else {
            category = "PickRecommended";
        }
        
        final String label = "Click-" + category;
        // First event: the label is "Click-" plus the category, and the value joins the position,
        // the pick id and the game label, in that order.
        final String param = AnalyticsTracker.joinParts(new String[]{
            Integer.toString(this.position),
            JsonUtils.getSafeString(this.pickData, "id"),
            TopboardAdapter.getGameLabel(this.data)});
        AnalyticsTracker.sendEvent(this.owner.activity, "TopBoard", label, param);
        
        final String clickIndexLabel = AnalyticsTracker.joinParts(new String[]{"Click", "Index", Integer.toString(this.position)});
        // Second event: a per-position label (Click, Index, position) whose value is the category,
        // matching the shape the other card listeners send.
        AnalyticsTracker.sendEvent(this.owner.activity, "TopBoard", clickIndexLabel, category);
    }

}
