/*
 * Applies a saved-analysis payload, delivered as an Rx Action1 callback, to the adapter's rows in
 * place. It ignores anything that is not a JSONObject, a zero predictionId, and payloads for any
 * user other than the one RateDialogPrefs reports. For a match, it finds the first row with that
 * userId and that row's first ANALYSIS prediction. It copies the id, preview and changed flag into
 * that prediction, then asks the adapter to redraw.
 */
package com.norlezo.worldjscore.adapter;

import com.norlezo.worldjscore.android.RateDialogPrefs;
import com.norlezo.worldjscore.android.detail.OddsType;
import com.norlezo.worldjscore.android.detail.PickRankRow;
import com.norlezo.worldjscore.android.detail.Prediction;
import com.norlezo.worldjscore.util.JsonUtils;

import java.util.Iterator;

import org.json.JSONObject;

import rx.functions.Action1;

final class AnalysisSavedHandler implements Action1
{
  final DetailPickListAdapter adapter;

  AnalysisSavedHandler(DetailPickListAdapter pickListAdapter)
  {
    this.adapter = pickListAdapter;
  }
  
  @Override
  public final void call(Object payload)
  {
    if (!(payload instanceof JSONObject)) {
      return;
    }
    JSONObject savedAnalysis = (JSONObject)payload;
    int predictionId = JsonUtils.getInt(savedAnalysis, "predictionId");
    String userId = JsonUtils.getSafeString(savedAnalysis, "userId");
    // Only the current user's own saved analysis is applied, and equals runs on the stored id, so
    // a payload without a matching userId changes nothing.
    if ((predictionId != 0) && (RateDialogPrefs.getInstance().getUserId().equals(userId)))
    {
      Iterator rowIterator = this.adapter.items.iterator();
      PickRankRow row;
      // If no row has this userId, the method returns with nothing changed; when several match,
      // only the first is updated.
      do
      {
        if (!rowIterator.hasNext())
          return;
        row = (PickRankRow)rowIterator.next();
      }
      while (!row.userId.equals(userId));
      Iterator predictionIterator = row.predictions.iterator();
      Prediction prediction;
      // A row with no ANALYSIS prediction is left untouched, and only the first ANALYSIS entry
      // receives the new values.
      do
      {
        if (!predictionIterator.hasNext())
          return;
        prediction = (Prediction)predictionIterator.next();
      }
      while (OddsType.ANALYSIS != prediction.oddsType);
      prediction.predictionId = predictionId;
      prediction.preview = JsonUtils.getSafeString(savedAnalysis, "preview");
      // Any positive changeCount marks the prediction as changed, e.g. 1 or 3 gives true, while 0
      // gives false.
      prediction.changed = (JsonUtils.getInt(savedAnalysis, "changeCount") > 0);
      // The whole list is redrawn because the updated row's position is not tracked here.
      this.adapter.notifyDataSetChanged();
    }
  }
}
