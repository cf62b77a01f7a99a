/*
 * Clears the changed marker of an analysis when an analysis-read event arrives on the event bus.
 * Only JSONObject events with a nonzero predictionId and a userId equal to the adapter's are
 * handled. The row is found by matching item and number. Within the first such row, the first
 * detail whose odds type parses as ANALYSIS gets its changeCount set to 0.
 */
package com.norlezo.worldjscore.adapter;

import org.json.JSONArray;
import org.json.JSONObject;

import com.norlezo.worldjscore.android.detail.OddsType;
import com.norlezo.worldjscore.util.JsonUtils;

import rx.functions.Action1;

final class AnalysisReadAction implements Action1 {
    final PredictionListAdapter adapter;

    AnalysisReadAction(PredictionListAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public final void call(Object event) {
        if ((event instanceof JSONObject)) {
            JSONObject eventJson = (JSONObject)event;

            int msgPredictionId = JsonUtils.getInt(eventJson, "predictionId");
            String msgUserId = JsonUtils.getSafeString(eventJson, "userId");
            String msgItem = JsonUtils.getSafeString(eventJson, "item");
            String msgNumber = JsonUtils.getSafeString(eventJson, "number");
            if ((msgPredictionId != 0) && (msgUserId.equals(this.adapter.userId))) {
                int startIndex = 0;
                int predCount = this.adapter.predictions.length();
                for (int i = 0; i < predCount; i++)
                {
                    JSONObject prediction = JsonUtils.getJSONObjectAt(this.adapter.predictions, i);
                    if ((msgItem.equals(JsonUtils.getSafeString(prediction, "item"))) && (msgNumber.equals(JsonUtils.getSafeString(prediction, "number"))))
                    {
                        JSONArray detailList = JsonUtils.getJSONArray(prediction, "predictionDetailList");

                        int j = startIndex;
                        int detailCount = detailList.length();
                        while (j < detailCount)
                        {
                            JSONObject jsonObject = JsonUtils.getJSONObjectAt(detailList, j);
                            if (OddsType.ANALYSIS == PredictionListAdapter.parseOddsType(jsonObject))
                            {
                                // onBindViewHolder treats a changeCount above 0 as changed, so
                                // writing 0 makes the rebound analysis view show as unchanged; the
                                // whole list is refreshed rather than only row i.
                                JsonUtils.putLong(jsonObject, "changeCount", 0L);
                                this.adapter.notifyDataSetChanged();
                                return;
                            }
                            j++;
                        }
                        // Reached when the matching row has no analysis detail; later rows are not
                        // searched.
                        return;
                    }
                }
            }
        }
    }
}
