/*
 * Handles a tap on a popular-game card. It opens DetailActivity for that game with the slide-in
 * transition, then sends two "TopBoard" analytics events. No source or company lookup is involved,
 * so the category is fixed. All inputs are captured by the constructor at bind time and are only
 * read on click.
 */
package com.norlezo.worldjscore.adapter;

import android.content.Intent;
import android.view.View;

import com.norlezo.worldjscore.android.DetailActivity;
import com.norlezo.worldjscore.android.R;
import com.norlezo.worldjscore.util.AnalyticsTracker;
import com.norlezo.worldjscore.util.JsonUtils;

import org.json.JSONObject;

final class PopularGameClickListener implements View.OnClickListener {
    
    private final TopboardAdapter owner;
    private final String                item;
    private final String                number;
    private final JSONObject            data;
    /**
     * Bind-time adapter position; it appears in both analytics events.
     */
    private final int                   position;
    
    PopularGameClickListener(final TopboardAdapter owner, 
                              final String item, 
                              final String number,
                              final JSONObject data,
                              final int position) {
        super();
        this.owner          = owner;
        this.item           = item;
        this.number         = number;
        this.data           = data;
        this.position       = position;
    }
    
    @Override
    public final void onClick(View v) {
        final Intent intent = new Intent(this.owner.activity, DetailActivity.class);
        intent.putExtra("item",             this.item);                
        intent.putExtra("number",           this.number);                 
        intent.putExtra("homeTeamName",     JsonUtils.getSafeString(this.data, "homeTeamName"));
        intent.putExtra("awayTeamName",     JsonUtils.getSafeString(this.data, "awayTeamName"));                    
        intent.putExtra("gmtStart",         JsonUtils.getSafeString(this.data, "gmtStart"));
        intent.putExtra("type",             "TopBoard");
        intent.putExtra("fromTopboard",     true);
        // 0 here, while the pick and analysis recommendation listeners put 1 in this same extra.
        intent.putExtra("pickTabIndex",     0);
        intent.putExtra("DetailTab",        "Pick");
        
        this.owner.activity.startActivity(intent);
        // Follows startActivity so the transition applies to the launch just made.
        this.owner.activity.overridePendingTransition(R.anim.prediction_detail_open_from_right, R.anim.prediction_hold);

        final String label = AnalyticsTracker.joinParts(new String[]{"Click", "PopularGame"});
        // Label parts are Click and PopularGame. The value joins the position and the game label,
        // so position 4 yields the parts 4 and the game label.
        final String param = AnalyticsTracker.joinParts(new String[]{Integer.toString(this.position), TopboardAdapter.getGameLabel(this.data)});
        AnalyticsTracker.sendEvent(this.owner.activity, "TopBoard", label, param);
        
        final String clickLabel = AnalyticsTracker.joinParts(new String[]{"Click", "Index", Integer.toString(this.position)});
        // The per-position event carries the fixed name "PopularGame" as its value, where the
        // recommendation listeners send their computed category.
        AnalyticsTracker.sendEvent(this.owner.activity, "TopBoard", clickLabel, "PopularGame");
    }

}
