/*
 * Clears the signed-in user's analysis from the loaded pick list when an emitted JSON event
 * reports it deleted. It acts only on a JSONObject with a non-zero predictionId whose userId
 * equals the id held by RateDialogPrefs. It then scans the adapter's items for that user's row and
 * blanks the ANALYSIS-type prediction in it.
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

final class AnalysisDeletedHandler implements Action1 {
    final DetailPickListAdapter adapter;

    AnalysisDeletedHandler(DetailPickListAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public final void call(Object o) {
        // 삭제된 애널리시스 처리
        if (o instanceof JSONObject) {
            JSONObject json = (JSONObject) o;
            int predictionId = JsonUtils.getInt(json, "predictionId");
            String deletedPredictionUserId = JsonUtils.getSafeString(json, "userId");
            // A predictionId of 0 means no prediction, so such events are ignored. Events for
            // other users' deletions are also ignored, because only the local user's own row is
            // updated here.
            if (predictionId != 0 && RateDialogPrefs.getInstance().getUserId().equals(deletedPredictionUserId)) {
                // 현재 로딩된 데터 중에서 애널리시스 삭제하기
                Iterator<PickRankRow> rows = adapter.items.iterator();

                while(rows.hasNext()) {
                    PickRankRow row = rows.next();
                    // Only the first row with a matching userId is examined; the outer break at
                    // the end stops the scan even if no analysis prediction was found in it.
                    if (row.userId.equals(deletedPredictionUserId)) {
                        Iterator predictions = row.predictions.iterator();

                        while(predictions.hasNext()) {
                            Prediction p = (Prediction)predictions.next();
                            if (OddsType.ANALYSIS == p.oddsType) {
                                // Resetting predictionId to 0 and the preview to an empty string
                                // puts the prediction back in the same state as one that was never
                                // written.
                                p.predictionId = 0;
                                p.preview = "";
                                p.changed = false;

                                // A full data-set refresh is issued because the row's position is
                                // not tracked during iteration; the inner break then stops after
                                // the first analysis entry.
                                adapter.notifyDataSetChanged();
                                break;
                            }
                        }
                        break;
                    }
                }
            }
        }

    }
}
