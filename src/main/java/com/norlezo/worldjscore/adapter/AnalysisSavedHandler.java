package com.norlezo.worldjscore.adapter;

import com.norlezo.worldjscore.android.RateDialogPrefs;
import com.norlezo.worldjscore.android.detail.OddsType;
import com.norlezo.worldjscore.android.detail.PickRankRow;
import com.norlezo.worldjscore.android.detail.Prediction;
import com.norlezo.worldjscore.util.JsonUtils;

import java.util.Iterator;

import org.json.JSONObject;

import rx.functions.Action1;

/**
 * Handles EVENT_ANALYSIS_SAVED by patching the current user's analysis pick in place and
 * refreshing the list.
 */
final class AnalysisSavedHandler implements Action1
{
  final DetailPickListAdapter adapter;

  AnalysisSavedHandler(DetailPickListAdapter paramDetailPickListAdapter)
  {
    this.adapter = paramDetailPickListAdapter;
  }
  
  @Override
  public final void call(Object paramObject)
  {
    // Payloads that are not JSONObject are ignored.
    if (!(paramObject instanceof JSONObject)) {
      return;
    }
    JSONObject localJSONObject = (JSONObject)paramObject;
    int i = JsonUtils.getInt(localJSONObject, "predictionId");
    String str1 = JsonUtils.getSafeString(localJSONObject, "userId");
    // Ignored when predictionId is 0 or the event belongs to another user.
    if ((i != 0) && (RateDialogPrefs.getInstance().getUserId().equals(str1)))
    {
      Iterator localIterator1 = this.adapter.items.iterator();
      PickRankRow localPickRankRow;
      // Stops at the first row with the event's userId and returns if there is none.
      do
      {
        if (!localIterator1.hasNext())
          return;
        localPickRankRow = (PickRankRow)localIterator1.next();
      }
      while (!localPickRankRow.userId.equals(str1));
      Iterator localIterator2 = localPickRankRow.predictions.iterator();
      Prediction localPrediction;
      // Only the first ANALYSIS prediction in that row is updated. A row without one is left
      // unchanged.
      do
      {
        if (!localIterator2.hasNext())
          return;
        localPrediction = (Prediction)localIterator2.next();
      }
      while (OddsType.ANALYSIS != localPrediction.oddsType);
      localPrediction.predictionId = i;
      localPrediction.preview = JsonUtils.getSafeString(localJSONObject, "preview");
      // The pick counts as changed when changeCount is above 0.
      localPrediction.changed = (JsonUtils.getInt(localJSONObject, "changeCount") > 0);
      this.adapter.notifyDataSetChanged();
    }
  }
}
