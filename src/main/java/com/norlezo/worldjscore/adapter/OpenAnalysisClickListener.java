/*
 * Opens the analysis text screen for one prediction of a pick-list row and then logs an analytics
 * event. PickListAdapter creates one of these for each analysis item it binds in a completed list,
 * capturing the row JSON, the prediction detail and the match identifiers. The adapter's pickType,
 * activity and fragment are read at click time, not at construction time. The screen is started
 * through the fragment, but the slide transition is set on the activity.
 */
package com.norlezo.worldjscore.adapter;

import android.content.Intent;
import android.view.View;

import com.norlezo.worldjscore.android.AnalysisTextActivity;
import com.norlezo.worldjscore.android.PickListType;
import com.norlezo.worldjscore.android.R;
import com.norlezo.worldjscore.android.RateDialogPrefs;
import com.norlezo.worldjscore.android.detail.OddsType;
import com.norlezo.worldjscore.util.AnalyticsTracker;
import com.norlezo.worldjscore.util.JsonUtils;

import org.json.JSONObject;

final class OpenAnalysisClickListener implements View.OnClickListener {
  final PickListAdapter adapter;
  
  final JSONObject row;
  
  final boolean my;
  
  final boolean started;
  
  final JSONObject prediction;
  
  final String item;
  
  final String number;
  
  final String league;
  
  final OddsType predictionType;
  
  OpenAnalysisClickListener(PickListAdapter adapter, JSONObject row, boolean my, boolean started,
      JSONObject prediction, String item, String number, String league, OddsType predictionType) {
    this.adapter = adapter;
    this.row = row;
    this.my = my;
    this.started = started;
    this.prediction = prediction;
    this.item = item;
    this.number = number;
    this.league = league;
    this.predictionType = predictionType;
  }
  
  @Override
  public final void onClick(View v) {
    // In PURCHASE lists the id is the row author's id from the row's userRanking object. In any
    // other list type it is the id stored in RateDialogPrefs.
    String userId = PickListType.PURCHASE == adapter.pickType ?
        JsonUtils.getSafeString(JsonUtils.getJSONObject(row, "userRanking"), "id") :
        RateDialogPrefs.getInstance().getUserId();
    Intent intent = new Intent(adapter.activity, AnalysisTextActivity.class);
    intent.putExtra("my", my);
    intent.putExtra("started", started);
    // The prediction id is read from the detail at click time, so it reflects any change made to
    // the same JSON object after binding.
    intent.putExtra("predictionId", JsonUtils.getInt(prediction, "predictionId"));
    intent.putExtra("item", item);
    intent.putExtra("number", number);
    intent.putExtra("userId", userId);
    // This listener always opens the screen read-only, whatever the values of my and started.
    intent.putExtra("readOnly", true);
    adapter.fragment.startActivity(intent);
    // This call must follow startActivity so that the open-from-right and hold animations apply to
    // the launch just made.
    adapter.activity.overridePendingTransition(R.anim.prediction_detail_open_from_right, R.anim.prediction_hold);
    // The category pairs the list type's enum name with "OpenAnalysis". The action joins item,
    // league, number and the odds type name in that order, so a separate event is kept for each
    // prediction.
    String category = AnalyticsTracker.joinParts(new String[] { adapter.pickType.name(),
        "OpenAnalysis" });
    String action = AnalyticsTracker.joinParts(
        new String[] { item, league, number, predictionType.name() });
    AnalyticsTracker.sendEvent(adapter.activity, "Detail", category, action);
  }
}
