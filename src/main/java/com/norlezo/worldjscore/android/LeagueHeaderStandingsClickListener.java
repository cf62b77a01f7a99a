/*
 * Click handler for a league header in the live score list. It logs an analytics event, then
 * starts StandingsActivity with string extras read from the row map captured at construction.
 */
package com.norlezo.worldjscore.android;

import android.content.Intent;
import android.view.View;

import com.norlezo.worldjscore.util.AnalyticsTracker;

import java.util.Map;

/**
 * Opens standings for a league header row. It passes that row's item, league and league name, and
 * the same "StandingFromLivescore" name sent to analytics.
 */
final class LeagueHeaderStandingsClickListener
  implements View.OnClickListener
{
  final ScoreListAdapter adapter;
  final Map itemData;

  LeagueHeaderStandingsClickListener(ScoreListAdapter paramScoreListAdapter, Map paramMap)
  {
    this.adapter = paramScoreListAdapter;
    this.itemData = paramMap;
  }

  public final void onClick(View paramView)
  {
    // The event is sent before navigation, with a null label.
    AnalyticsTracker.sendEvent(this.adapter.activity, "LiveScore", "StandingFromLivescore", null);

    // The map is raw, so each value is cast to String. A missing key gives null, and that null is
    // stored as the extra.
    String item = (String)this.itemData.get("item");
    String league = (String)this.itemData.get("league");
    String lName = (String)this.itemData.get("leagueName");

    Intent intent = new Intent(this.adapter.activity, StandingsActivity.class);
    intent.putExtra("item", item);
    intent.putExtra("league", league);
    intent.putExtra("leagueName", lName);
    intent.putExtra("screenName", "StandingFromLivescore");
    // The standings screen is started from the adapter's activity, so it goes on that activity's
    // back stack.
    this.adapter.activity.startActivity(intent);
  }
}
