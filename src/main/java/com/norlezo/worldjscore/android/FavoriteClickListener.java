package com.norlezo.worldjscore.android;

import android.view.View;

import com.norlezo.worldjscore.android.network.RequestManager;
import com.norlezo.worldjscore.util.AnalyticsTracker;
import com.norlezo.worldjscore.util.ScoreUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * Toggles a match favorite. The icon, selected state and map are updated before the request is
 * sent; nothing waits for the reply.
 */
final class FavoriteClickListener
  implements View.OnClickListener
{
  final ScoreListAdapter adapter;
  final Map itemData;
  final ScoreViewHolder holder;

  FavoriteClickListener(ScoreListAdapter paramScoreListAdapter, Map paramMap, ScoreViewHolder paramScoreViewHolder)
  {
    this.adapter = paramScoreListAdapter;
    this.itemData = paramMap;
    this.holder = paramScoreViewHolder;
  }

  public final void onClick(View paramView)
  {
    String str1 = (String)this.itemData.get("number");
    String str2;
    boolean bool;
    // The image's selected state, set during bind from "favoriteYn", decides whether this click
    // adds or removes.
    if (!this.holder.favoriteImage.isSelected())
    {
      this.holder.favoriteImage.setImageResource(R.drawable.icon_favorite);
      this.holder.favoriteImage.setSelected(true);
      this.holder.favoriteLayout.setClickable(true);
      this.itemData.put("favoriteYn", "Y");

      str2 = "/addPushAndFavorNotification.json";
      bool = true;
    }
    else
    {
      this.holder.favoriteImage.setImageResource(R.drawable.icon_favorite_stroke);
      this.holder.favoriteImage.setSelected(false);
      this.itemData.put("favoriteYn", "N");

      str2 = "/removePushAndFavorNotification.json";
      bool = false;
    }

    String str3 = (String)this.itemData.get("item");
    String str4 = (String)this.itemData.get("league");
    String str5 = (String)this.itemData.get("leagueName");
    String str6 = (String)this.itemData.get("homeTeam");
    String str7 = (String)this.itemData.get("awayTeam");
    String str8 = (String)this.itemData.get("homeTeamName");
    String str9 = (String)this.itemData.get("awayTeamName");

    String str10 = bool ? "FavoriteAdd" : "FavoriteRemove";
    String str11 = AnalyticsTracker.joinParts(new String[] { str10, this.adapter.tabName });
    String str12 = AnalyticsTracker.joinParts(new String[] { str3, str1, str4, str5, str6, str8, str7, str9 });

    AnalyticsTracker.sendEvent(this.adapter.activity, "Favorite", str11, str12);

    // The server request sends only the sport item and the match number.
    Map localMap = new HashMap();
    localMap.put("item", str3);
    localMap.put("number", str1);

    RequestManager.getInstance(this.adapter.activity).getCached(str2, localMap, new FavoriteResponseListener(this), new FavoriteErrorListener(this));

    // The help toast appears once. The flag is set right after it is first shown.
    if (!RateDialogPrefs.getInstance().isFchFlagSet(this.adapter.activity))
    {
      ScoreUtils.showToast(this.adapter.activity, this.adapter.activity.getString(R.string.toast_favorite_game_help), 1);
      RateDialogPrefs.getInstance().setFchFlag(this.adapter.activity, true);
    }
  }
}
