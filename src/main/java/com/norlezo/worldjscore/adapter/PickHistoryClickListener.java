/*
 * Opens the change history screen for one prediction when its view is tapped, passing the
 * prediction id, odds type and draw flag as extras, then logs an EnterChangeHistory event. The
 * item, subtype and number fields are not sent to the screen; they only label the analytics event.
 */
package com.norlezo.worldjscore.adapter;

import android.content.Intent;
import android.view.View;

import com.norlezo.worldjscore.android.PickChangeHistoryActivity;
import com.norlezo.worldjscore.android.R;
import com.norlezo.worldjscore.android.detail.OddsType;
import com.norlezo.worldjscore.util.AnalyticsTracker;

final class PickHistoryClickListener implements View.OnClickListener {
  final int predictionId;
  final OddsType oddsType;
  final boolean hasDraw;
  final String item;
  final String subType;
  final String number;
  final PickListAdapter adapter;

  PickHistoryClickListener(
      final PickListAdapter adapter,
      final int predictionId,
      final OddsType oddsType,
      final boolean hasDraw,
      final String item,
      final String subType,
      final String number) {
    this.adapter = adapter;
    this.predictionId = predictionId;
    this.oddsType = oddsType;
    this.hasDraw = hasDraw;
    this.item = item;
    this.subType = subType;
    this.number = number;
  }

  @Override
  public void onClick(View view) {
    final Intent intent = new Intent(adapter.activity, PickChangeHistoryActivity.class);
    intent.putExtra("predictionId", predictionId);
    intent.putExtra("oddsType", oddsType);
    intent.putExtra("hasDraw", hasDraw);

    adapter.activity.startActivity(intent);
    // The override applies to the activity transition just started, so it has to come right after
    // startActivity to make the history screen slide in from the right while the list holds still.
    adapter.activity.overridePendingTransition(
        R.anim.prediction_detail_open_from_right, R.anim.prediction_hold);
    AnalyticsTracker.sendEvent(
        adapter.activity,
        "PickList",
        AnalyticsTracker.joinParts(adapter.pageName, "EnterChangeHistory"),
        AnalyticsTracker.joinParts(item, subType, number, oddsType.name()));
  }
}
