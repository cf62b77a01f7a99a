/*
 * Updates a row's analysis detail in place when an analysis-saved event arrives on the event bus.
 * Only JSONObject events with a nonzero predictionId and a userId equal to the adapter's are
 * handled. The first row with the same item and number is searched for its first detail whose odds
 * type parses as ANALYSIS, and that detail is patched from the event.
 */
package com.norlezo.worldjscore.adapter;

import org.json.JSONArray;
import org.json.JSONObject;

import com.norlezo.worldjscore.android.detail.OddsType;
import com.norlezo.worldjscore.util.JsonUtils;

import rx.functions.Action1;

final class AnalysisSavedAction implements Action1 {
    final PredictionListAdapter adapter;

    AnalysisSavedAction(PredictionListAdapter adapter) {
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
                for (int p = 0; p < predCount; p++)
                {
                    JSONObject prediction = JsonUtils.getJSONObjectAt(this.adapter.predictions, p);
                    if ((msgItem.equals(JsonUtils.getSafeString(prediction, "item"))) && (msgNumber.equals(JsonUtils.getSafeString(prediction, "number"))))
                    {
                        JSONArray detailList = JsonUtils.getJSONArray(prediction, "predictionDetailList");

                        int q = startIndex;
                        int detailCount = detailList.length();
                        while (q < detailCount)
                        {
                            JSONObject detail = JsonUtils.getJSONObjectAt(detailList, q);
                            if (OddsType.ANALYSIS == PredictionListAdapter.parseOddsType(detail))
                            {
                                // The event's predictionId and preview overwrite the detail's
                                // values, so onBindViewHolder passes the new preview to the
                                // analysis view and the new id to its click listeners; a
                                // changeCount of 0 makes the analysis show as unchanged.
                                JsonUtils.putLong(detail, "predictionId", msgPredictionId);
                                JsonUtils.putString(detail, "preview", JsonUtils.getSafeString(eventJson, "preview"));
                                JsonUtils.putLong(detail, "changeCount", 0L);

                                this.adapter.notifyDataSetChanged();
                                return;
                            }
                            q++;
                        }
                        // When the matching row has no analysis detail, the list is left
                        // untouched.
                        return;
                    }
                }
            }
        }
    }
}
