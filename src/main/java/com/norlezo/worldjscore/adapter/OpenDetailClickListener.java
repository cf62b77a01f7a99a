/*
 * Opens the match detail screen when the match header of a pick-list row is tapped. The item and
 * number identify the match, and the team names travel along with them. No analytics event is
 * sent.
 */
package com.norlezo.worldjscore.adapter;

import android.content.Intent;
import android.view.View;

import com.norlezo.worldjscore.android.DetailActivity;
import com.norlezo.worldjscore.android.R;

final class OpenDetailClickListener implements View.OnClickListener {
  final PickListAdapter adapter;
  
  final String item;
  
  final String number;
  
  final String homeTeamName;
  
  final String awayTeamName;
  
  OpenDetailClickListener(PickListAdapter adapter, String item, String number, String homeTeamName, String awayTeamName) {
    this.adapter = adapter;
    this.item = item;
    this.number = number;
    this.homeTeamName = homeTeamName;
    this.awayTeamName = awayTeamName;
  }
  
  @Override
  public final void onClick(View v) {
    Intent intent = new Intent(adapter.activity, DetailActivity.class);
    intent.putExtra("item", item);
    intent.putExtra("number", number);
    // The type "ProfilePredictionList" and fromPrediction=true are the same for every launch from
    // this list.
    intent.putExtra("type", "ProfilePredictionList");
    intent.putExtra("fromPrediction", true);
    intent.putExtra("homeTeamName", homeTeamName);
    intent.putExtra("awayTeamName", awayTeamName);
    adapter.activity.startActivity(intent);
    // The transition is set after startActivity so that it applies to this launch.
    adapter.activity.overridePendingTransition(R.anim.prediction_detail_open_from_right,
        R.anim.prediction_hold);
  }
}
