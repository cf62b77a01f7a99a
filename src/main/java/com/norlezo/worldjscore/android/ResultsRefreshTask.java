/*
 * Applies a topboard JSON response to the activity's topboard list. It reads the result array,
 * drops cards whose type or image operation is unknown and notices seen recently, tags the cards
 * it keeps, and hands them to topboardAdapter. The work runs while holding the topboardRecycler
 * lock, and the whole update is skipped when the recycler is not visible or the response has no
 * result array.
 */
package com.norlezo.worldjscore.android;

import android.view.View;
import org.json.JSONArray;
import org.json.JSONObject;

import com.norlezo.worldjscore.adapter.CardType;
import com.norlezo.worldjscore.adapter.ClickOperation;
import com.norlezo.worldjscore.adapter.TopboardAdapter;
import com.norlezo.worldjscore.util.CryptoUtils;
import com.norlezo.worldjscore.util.JsonUtils;
import com.norlezo.worldjscore.util.ScoreUtils;

final class ResultsRefreshTask
  implements Runnable
{
  final TopBoardResponseListener owner;
  final JSONObject json;

  ResultsRefreshTask(TopBoardResponseListener paramTopBoardResponseListener, JSONObject paramJSONObject)
  {
    this.owner = paramTopBoardResponseListener;
    this.json = paramJSONObject;
  }

  public final void run() {
    synchronized (this.owner.loader.activity.topboardRecycler) {
      // Nothing is applied unless the topboard is VISIBLE.
      if (this.owner.loader.activity.topboardRecycler.getVisibility() != View.VISIBLE) {
        return;
      }
      JSONArray results = JsonUtils.getJSONArray(this.json, "result");
      if (results == null) {
        return;
      }

      JSONArray corrected = new JSONArray();
      int j = results.length();
      for (int i = 0; i < j; i++) {
        JSONObject card = JsonUtils.getJSONObjectAt(results, i);
        CardType type = null;
        // Entries with an unknown type or operation are skipped
        try {
          type = CardType.valueOf(JsonUtils.getSafeString(card, "type"));
        } catch (Exception e) {
          continue;
        }
        // IMAGE cards also need a json object whose operation names a ClickOperation, and NOTICE
        // cards are dropped when ScoreUtils.isNoticeRecent reports their key. Cards of both types
        // that pass then get a fresh random imageId.
        if ((CardType.IMAGE == type) || (CardType.NOTICE == type)) {
          if (CardType.IMAGE == type) {
            try {
              JSONObject json = JsonUtils.getJSONObject(card, "json");
              ClickOperation.valueOf(JsonUtils.getSafeString(json, "operation")); } catch (Exception e) { continue; }
          }
          else {
            String key = TopboardAdapter.getTopboardKey(card);
            if (ScoreUtils.isNoticeRecent(this.owner.loader.activity, key)) {
              continue;
            }
          }
          JsonUtils.putString(card, "imageId", CryptoUtils.randomToken());
        }
        JsonUtils.putBoolean(card, "alphaAni", true);
        corrected.put(card);
      }
      // A response whose entries are all rejected leaves the adapter's previous items in place,
      // though the adapter is still notified.
      if (corrected.length() > 0) {
        this.owner.loader.activity.topboardAdapter.setItems(corrected);
      }
      this.owner.loader.activity.topboardAdapter.notifyDataSetChanged();
      // j counts every entry received, skipped ones included, so three results with two rejected
      // still enable scrolling.
      this.owner.loader.activity.topboardRecycler.setScrollEnabled(j > 2);
    }
  }
}
