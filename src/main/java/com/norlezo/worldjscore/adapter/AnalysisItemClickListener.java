/*
 * Handles a tap on an analysis row. It logs a Detail analytics event built from the row's fields,
 * then opens DetailActivity for that row's item and number, marked as coming from the analysis
 * list. The adapter is used only for its activity, which both sends the event and starts the
 * screen.
 */
package com.norlezo.worldjscore.adapter;

import android.content.Intent;
import android.view.View;

import com.norlezo.worldjscore.android.DetailActivity;
import com.norlezo.worldjscore.android.model.AnalysisItem;
import com.norlezo.worldjscore.util.AnalyticsTracker;

final class AnalysisItemClickListener implements View.OnClickListener {
  final AnalysisListAdapter adapter;
  final AnalysisItem item;

  AnalysisItemClickListener(
      final AnalysisListAdapter adapter,
      final AnalysisItem item) {
    this.adapter = adapter;
    this.item = item;
  }

  @Override
  public void onClick(View v) {
    // item.number appears twice in the argument list, so it fills two slots of the joined event
    // label.
    final String value = AnalyticsTracker.joinParts(
            item.item,
            item.number,
            item.number,
            item.league,
            item.homeTeam,
            item.awayTeam,
            item.date,
            item.analysisType);

    AnalyticsTracker.sendEvent(
            adapter.activity,
            "Detail",
            "ClickDetailAnalysisItem",
            value);

    final Intent intent = new Intent(adapter.activity, DetailActivity.class);
    intent.putExtra("item", item.item);
    intent.putExtra("number", item.number);
    intent.putExtra("fromAnalysis", true);
    intent.putExtra("type", "AnalysisDetailMore");
    adapter.activity.startActivity(intent);
  }
}
