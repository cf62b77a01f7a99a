/*
 * Opens DetailActivity for a prediction's match when tapped. It passes item, number, the team
 * names and flags marking the launch as coming from the prediction list, then sets the slide
 * animation and logs an analytics event.
 */
package com.norlezo.worldjscore.adapter;

import android.content.Intent;
import android.view.View;

import com.norlezo.worldjscore.android.DetailActivity;
import com.norlezo.worldjscore.android.R;
import com.norlezo.worldjscore.util.AnalyticsTracker;

final class PredictionDetailClickListener implements View.OnClickListener {
    final PredictionListAdapter adapter;
    final String item;
    final String number;
    final String homeTeamName;
    final String awayTeamName;

    PredictionDetailClickListener(PredictionListAdapter adapter, String item, String number, String homeTeamName, String awayTeamName) {
        this.adapter = adapter;
        this.item = item;
        this.number = number;
        this.homeTeamName = homeTeamName;
        this.awayTeamName = awayTeamName;
    }

    @Override
    final public void onClick(View v) {
        Intent intent = new Intent(adapter.activity, DetailActivity.class);
        intent.putExtra("item",item);
        intent.putExtra("number",number);
        intent.putExtra("type","ProfilePredictionList");
        intent.putExtra("fromPrediction", true);
        intent.putExtra("homeTeamName",homeTeamName);
        intent.putExtra("awayTeamName",awayTeamName);
        // Reads the adapter's showDetail at click time, not when the listener was created.
        intent.putExtra("fromCard",adapter.showDetail);
        // Started for a result with request code 15, so the host's onActivityResult receives the
        // outcome under that code.
        adapter.activity.startActivityForResult(intent,15);
        adapter.activity.overridePendingTransition(R.anim.prediction_detail_open_from_right, R.anim.prediction_hold);
        AnalyticsTracker.sendEvent(adapter.activity,"Profile", adapter.ownerTag +"List-"+adapter.listTag+"OpenDetail", null);
    }
}
