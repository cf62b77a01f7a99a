/*
 * Toggles a match's favorite state when the favorite button in a score row is tapped. onClick
 * reads the current state from the star image's selected flag. It flips the image and the row
 * map's "favoriteYn" value right away, then records an analytics event. Last, it sends an add or
 * remove request whose success and error go to FavoriteResponseListener and FavoriteErrorListener.
 * The row map is the same object ScoreListAdapter keeps in its items list, so the new state
 * survives later rebinds.
 */
package com.norlezo.worldjscore.android;

import android.view.View;

import com.norlezo.worldjscore.android.network.RequestManager;
import com.norlezo.worldjscore.util.AnalyticsTracker;
import com.norlezo.worldjscore.util.ScoreUtils;

import java.util.HashMap;
import java.util.Map;

final class FavoriteClickListener
  implements View.OnClickListener
{
  final ScoreListAdapter adapter;
  /**
   * Row map bound when the adapter binds the row; writes to it are seen by ScoreListAdapter the
   * next time this row is bound.
   */
  final Map itemData;
  final ScoreViewHolder holder;

  FavoriteClickListener(ScoreListAdapter listAdapter, Map matchData, ScoreViewHolder scoreHolder)
  {
    this.adapter = listAdapter;
    this.itemData = matchData;
    this.holder = scoreHolder;
  }

  public final void onClick(View view)
  {
    String matchNumber = (String)this.itemData.get("number");
    String requestPath;
    boolean adding;
    // The star's selected flag, not the map, decides the direction, so a tap on an unselected star
    // adds and a tap on a selected one removes.
    if (!this.holder.favoriteImage.isSelected())
    {
      this.holder.favoriteImage.setImageResource(R.drawable.icon_favorite);
      this.holder.favoriteImage.setSelected(true);
      this.holder.favoriteLayout.setClickable(true);
      // Writing "favoriteYn" keeps the map in step with the image, because onBindViewHolder
      // redraws the star from this key.
      this.itemData.put("favoriteYn", "Y");

      requestPath = "/addPushAndFavorNotification.json";
      adding = true;
    }
    else
    {
      this.holder.favoriteImage.setImageResource(R.drawable.icon_favorite_stroke);
      this.holder.favoriteImage.setSelected(false);
      this.itemData.put("favoriteYn", "N");

      requestPath = "/removePushAndFavorNotification.json";
      adding = false;
    }

    String item = (String)this.itemData.get("item");
    String league = (String)this.itemData.get("league");
    String leagueName = (String)this.itemData.get("leagueName");
    String homeTeam = (String)this.itemData.get("homeTeam");
    String awayTeam = (String)this.itemData.get("awayTeam");
    String homeTeamName = (String)this.itemData.get("homeTeamName");
    String awayTeamName = (String)this.itemData.get("awayTeamName");

    String eventType = adding ? "FavoriteAdd" : "FavoriteRemove";
    // The action joins the add or remove event type with the adapter's tab name, so the same tap
    // is told apart per tab.
    String eventAction = AnalyticsTracker.joinParts(new String[] { eventType, this.adapter.tabName });
    String eventLabel = AnalyticsTracker.joinParts(new String[] { item, matchNumber, league, leagueName, homeTeam, homeTeamName, awayTeam, awayTeamName });

    AnalyticsTracker.sendEvent(this.adapter.activity, "Favorite", eventAction, eventLabel);

    Map params = new HashMap();
    params.put("item", item);
    params.put("number", matchNumber);

    RequestManager.getInstance(this.adapter.activity).getCached(requestPath, params, new FavoriteResponseListener(this), new FavoriteErrorListener(this));

    // The help toast appears only while the preference flag is unset, and setting it right after
    // shows the toast on the first toggle only.
    if (!RateDialogPrefs.getInstance().isFchFlagSet(this.adapter.activity))
    {
      ScoreUtils.showToast(this.adapter.activity, this.adapter.activity.getString(R.string.toast_favorite_game_help), 1);
      RateDialogPrefs.getInstance().setFchFlag(this.adapter.activity, true);
    }
  }
}
