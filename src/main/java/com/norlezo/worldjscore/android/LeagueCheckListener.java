/*
 * Handles checking or unchecking a league as a favorite from a league header row. It logs an
 * analytics event and sends the add or remove request with the row's item and league codes. It
 * then copies the new "interestYn" value into every matching league header in the adapter, rebinds
 * the list and shows a short toast. Results of the request go to LeagueResponseListener and
 * LeagueErrorListener.
 */
package com.norlezo.worldjscore.android;

import android.widget.CompoundButton;

import com.norlezo.worldjscore.android.network.RequestManager;
import com.norlezo.worldjscore.util.AnalyticsTracker;
import com.norlezo.worldjscore.util.FacebookTracker;
import com.norlezo.worldjscore.util.ScoreUtils;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

final class LeagueCheckListener
  implements CompoundButton.OnCheckedChangeListener
{
  final ScoreListAdapter adapter;
  final Map itemData;

  LeagueCheckListener(ScoreListAdapter paramScoreListAdapter, Map paramMap)
  {
    this.adapter = paramScoreListAdapter;
    this.itemData = paramMap;
  }

  public final void onCheckedChanged(CompoundButton paramCompoundButton, boolean paramBoolean)
  {
    String item = (String)this.itemData.get("item");
    String league = (String)this.itemData.get("league");
    String lName = (String)this.itemData.get("leagueName");

    String action = AnalyticsTracker.joinParts(new String[] { "League", paramBoolean ? "Check" : "Uncheck", "LiveScore" });
    String label = AnalyticsTracker.joinParts(new String[] { item, league, lName });
    AnalyticsTracker.sendEvent(this.adapter.activity, "LiveScore", action, label);

    String path = paramBoolean ? "/addFavoriteLeagueAction.score" : "/removeFavoriteLeagueAction.score";
    Map params = new HashMap();
    params.put("item", item);
    params.put("league", league);

    RequestManager.getInstance(this.adapter.activity).getForStringDefault(path, params, new LeagueResponseListener(this), new LeagueErrorListener(this));

    // A league header can occur more than once in the list, so each row with isLeague "Y" and
    // equal item and league codes gets the new value; score rows fail the isLeague test and are
    // left alone.
    for (Iterator iterator = this.adapter.items.iterator(); iterator.hasNext(); )
    {
      Map localMap = (Map)iterator.next();
      if (("Y".equals(localMap.get("isLeague"))) && (league.equals(localMap.get("league"))) && (item.equals(localMap.get("item"))))
        localMap.put("interestYn", paramBoolean ? "Y" : "N");
    }
    // Rebinding redraws every matching checkbox; onBindViewHolder detaches this listener before
    // setChecked, so the redraw sends no further requests.
    this.adapter.notifyDataSetChanged();

    FacebookTracker.sendEvent(this.adapter.activity, "FavoriteLeagueLeagueList-CheckUncheck");
    ScoreUtils.showToastShort(this.adapter.activity, this.adapter.activity.getString(paramBoolean ? R.string.toast_favorite_league_added : R.string.toast_favorite_league_removed));
  }
}
