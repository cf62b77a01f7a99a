/*
 * Handles the events that PickListAdapter's subscriber receives for "EVENT_ANALYSIS_READ". It
 * looks for a row whose author id, item and number match the event. It then sets changeCount to 0
 * on the first ANALYSIS detail of that row and refreshes the whole list. After the refresh,
 * StatusTextUpdater and the PURCHASE history listener stop treating that prediction as changed.
 */
package com.norlezo.worldjscore.adapter;

import com.norlezo.worldjscore.android.detail.OddsType;
import com.norlezo.worldjscore.util.JsonUtils;

import org.json.JSONArray;
import org.json.JSONObject;

import rx.functions.Action1;

final class ReadEventAction implements Action1 {
  final PickListAdapter adapter;
  
  ReadEventAction(PickListAdapter adapter) {
    this.adapter = adapter;
  }
  
  // Resets the change count of the first analysis pick in the matching row once it has been read.
  @Override
  public final void call(Object event) {
    // Events that are not a JSONObject are ignored.
    if (event instanceof JSONObject) {
      JSONObject jsonObject = (JSONObject) event;
      int predictionId = JsonUtils.getInt(jsonObject, "predictionId");
      String userId = JsonUtils.getSafeString(jsonObject, "userId");
      String item = JsonUtils.getSafeString(jsonObject, "item");
      String number = JsonUtils.getSafeString(jsonObject, "number");
      // The prediction id acts only as a gate here: an id of 0 drops the event, and the matching
      // below uses userId, item and number alone.
      if (predictionId != 0) {
        int itemCount = this.adapter.items.length();
        for (int i = 0; i < itemCount; i++) {
          JSONObject row = JsonUtils.getJSONObjectAt(adapter.items, i);
          String userRankingId = JsonUtils.getSafeString(JsonUtils.getJSONObject(row, "userRanking"), "id");
          String rowItem = JsonUtils.getSafeString(row, "item");
          String number2 = JsonUtils.getSafeString(row, "number");
          // A row matches on the author id taken from its userRanking object together with item
          // and number.
          if (userId.equals(userRankingId) && item.equals(rowItem) && number.equals(number2)) {
            JSONArray predictionDetailList = JsonUtils.getJSONArray(row, "predictionDetailList");
            for (int j = 0; j < predictionDetailList.length(); j++) {
              JSONObject detail = JsonUtils.getJSONObjectAt(predictionDetailList, j);
              OddsType type = PredictionListAdapter.parseOddsType(detail);
              if (OddsType.ANALYSIS == type) {
                // The shared row JSON is changed in place, so the next bind reads 0.
                JsonUtils.putLong(detail, "changeCount", 0L);
                // The whole list is rebound, because only the row's contents are known, not its
                // holder.
                adapter.notifyDataSetChanged();
                return;
              }
            }
            // The search stops at the first matching row, even when that row has no analysis
            // detail.
            return;
          }
        }
      }
    }
  }
}
