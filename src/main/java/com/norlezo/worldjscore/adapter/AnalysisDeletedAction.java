/*
 * Removes an analysis from the adapter's prediction list when an analysis-deleted event arrives on
 * the event bus; the PredictionListAdapter constructor subscribes this action. Only JSONObject
 * events with a nonzero predictionId and a userId equal to the adapter's are handled. The row is
 * found by matching both item and number. Within the first such row, the first detail whose odds
 * type parses as ANALYSIS is dropped, either alone or together with its whole row.
 */
package com.norlezo.worldjscore.adapter;

import org.json.JSONArray;
import org.json.JSONObject;

import com.norlezo.worldjscore.android.detail.OddsType;
import com.norlezo.worldjscore.util.JsonUtils;
import com.norlezo.worldjscore.util.ScoreUtils;

import rx.functions.Action1;

final class AnalysisDeletedAction implements Action1 {
    final PredictionListAdapter adapter;

    AnalysisDeletedAction(PredictionListAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public final void call(Object event) {
        if ((event instanceof JSONObject)) {
            JSONObject eventJson = (JSONObject) event;
            int msgPredictionId = JsonUtils.getInt(eventJson, "predictionId");
            String msgUserId = JsonUtils.getSafeString(eventJson, "userId");
            String msgItem = JsonUtils.getSafeString(eventJson, "item");
            String msgNumber = JsonUtils.getSafeString(eventJson, "number");
            if ((msgPredictionId != 0) && (msgUserId.equals(this.adapter.userId))) {
                int startIndex = 0;
                int predCount = this.adapter.predictions.length();
                // Only the first row whose item and number both match is examined; after it the
                // method returns whether or not an analysis detail was found.
                for (int p = 0; p < predCount; p++)
                {
                    JSONObject prediction = JsonUtils.getJSONObjectAt(this.adapter.predictions, p);
                    if ((msgItem.equals(JsonUtils.getSafeString(prediction, "item"))) && (msgNumber.equals(JsonUtils.getSafeString(prediction, "number"))))
                    {
                        JSONArray detailList = JsonUtils.getJSONArray(prediction, "predictionDetailList");

                        int i = startIndex;
                        int detailCount = detailList.length();
                        while (i < detailCount)
                        {
                            JSONObject jsonObject = JsonUtils.getJSONObjectAt(detailList, i);
                            if (OddsType.ANALYSIS == PredictionListAdapter.parseOddsType(jsonObject)) {
                                // A row with other details keeps them: for example, two details
                                // become one and only row p is rebound. A row whose only detail is
                                // the analysis is removed entirely, which shifts later rows up, so
                                // the RecyclerView is told of a removal rather than a change.
                                if (1 < detailList.length())
                                {
                                    ScoreUtils.removeJsonArrayItem(detailList, i);
                                    this.adapter.notifyItemChanged(p);
                                    return;
                                }
                                else
                                {
                                    ScoreUtils.removeJsonArrayItem(this.adapter.predictions, p);
                                    this.adapter.notifyItemRemoved(p);
                                    return;
                                }
                            }
                            i++;
                        }
                        return;
                    }
                }
            }
        }
    }
}
