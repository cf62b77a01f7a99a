/*
 * Opens the user list for one completed pick in a SELL list and logs an analytics event.
 * PickListAdapter attaches it to a pick item only when pickType is SELL and status is COMPLETE.
 * Analysis items use OpenAnalysisPeopleListClickListener instead.
 */
package com.norlezo.worldjscore.adapter;

import android.content.Intent;
import android.view.View;

import com.norlezo.worldjscore.android.PickListType;
import com.norlezo.worldjscore.android.PickState;
import com.norlezo.worldjscore.android.PickUserListActivity;
import com.norlezo.worldjscore.android.R;
import com.norlezo.worldjscore.android.detail.OddsType;
import com.norlezo.worldjscore.util.AnalyticsTracker;

final class OpenPickListClickListener implements View.OnClickListener {
  final PickListAdapter adapter;
  
  final int predictionId;
  
  final String item;
  
  final String league;
  
  final String number;

  final OddsType predictionType;
  
  OpenPickListClickListener(PickListAdapter adapter, int predictionId, String item, String league,
      String number, OddsType predictionType) {
    this.adapter = adapter;
    this.predictionId = predictionId;
    this.item = item;
    this.league = league;
    this.number = number;
    this.predictionType = predictionType;
  }
  
  @Override
  public final void onClick(View v) {
    Intent intent = new Intent(adapter.activity, PickUserListActivity.class);
    // These are the same fixed SELL/COMPLETE extras as the analysis variant, but without the
    // "analysis" flag.
    intent.putExtra("pickListType", PickListType.SELL);
    intent.putExtra("pickListSubType", PickState.COMPLETE);
    // Only the prediction id tells the target screen which pick's users to list.
    intent.putExtra("predictionId", predictionId);
    adapter.activity.startActivity(intent);
    adapter.activity.overridePendingTransition(R.anim.prediction_detail_open_from_right, R.anim.prediction_hold);
    // The category joins pageName with "EnterPeopleListPick". The action joins item, league,
    // number and the odds type name, in the same order as the other listeners.
    AnalyticsTracker.sendEvent(adapter.activity, "PickList",
        AnalyticsTracker.joinParts(new String[] { adapter.pageName, "EnterPeopleListPick" }),
        AnalyticsTracker.joinParts(new String[] { item, league, number, predictionType.name() }));
  }
}
