/*
 * Opens the detail screen for one game from the top prediction card: the click builds an intent
 * carrying the sport, game number and team names with flags marking a prediction-card origin,
 * starts DetailActivity with a custom transition, then logs an analytics event.
 */
package com.norlezo.worldjscore.adapter;

import android.content.Intent;
import android.view.View;

import com.norlezo.worldjscore.android.DetailActivity;
import com.norlezo.worldjscore.android.R;
import com.norlezo.worldjscore.util.AnalyticsTracker;

final class DetailClickListener implements View.OnClickListener {
    final PredictionCardAdapter adapter;
    final String sport;
    final String number;
    final PredictionItem item;

    DetailClickListener(PredictionCardAdapter adapter, String sport, String number, PredictionItem item) {
        this.adapter = adapter;
        this.sport = sport;
        this.number = number;
        this.item = item;
    }

    @Override
    public final void onClick(View view) {
        Intent intent = new Intent(adapter.activity, DetailActivity.class);
        // The sport string travels under the key item, matching the item field it was read from.
        intent.putExtra("item", sport);
        intent.putExtra("number", number);
        intent.putExtra("fromPrediction", true);
        intent.putExtra("homeTeamName", item.homeTeamName);
        intent.putExtra("awayTeamName", item.awayTeamName);
        intent.putExtra("fromCard", true);
        intent.putExtra("type", "PredictionCard");
        adapter.activity.startActivity(intent);
        // Must follow startActivity so the custom open and hold animations replace the default
        // transition.
        adapter.activity.overridePendingTransition(R.anim.prediction_detail_open_from_right, R.anim.prediction_hold);
        // Same label format as the favorite event: sport-number-gmtStartDateTime.
        String s = sport + "-" + number + "-" + item.gmtStartDateTime;
        AnalyticsTracker.sendEvent(adapter.activity, "PredictionCard", "Card-OpenDetail", s);
    }
}
