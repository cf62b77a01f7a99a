/*
 * Handles a tap on a prediction entry and takes one of two paths, chosen by this listener's
 * isMine. When isMine is true, it opens the analysis-or-pick dialog from ScoreUtils with a
 * callback that writes the outcome back into predictionJson. When it is false, it starts
 * AnalysisTextActivity with the prediction's keys and logs an analytics event. Row values are
 * captured when the listener is created, while adapter.isMine and adapter.userId are read at click
 * time.
 */
package com.norlezo.worldjscore.adapter;

import android.content.Intent;
import android.view.View;

import com.norlezo.worldjscore.android.AnalysisTextActivity;
import com.norlezo.worldjscore.android.NewProfileActivity;
import com.norlezo.worldjscore.android.R;
import com.norlezo.worldjscore.android.detail.OddsType;
import com.norlezo.worldjscore.util.AnalyticsTracker;
import com.norlezo.worldjscore.util.AppConstants;
import com.norlezo.worldjscore.util.FacebookTracker;
import com.norlezo.worldjscore.util.ScoreUtils;

import org.json.JSONObject;

final class PredictionClickListener implements View.OnClickListener {
    final PredictionListAdapter adapter;
    /**
     * This flag chooses the path; the adapter's own isMine is what goes into the intent and the
     * analytics category.
     */
    final boolean isMine;
    final String item;
    final String matchTitle;
    final String number;
    final OddsType pickType;
    final int predictionId;
    final JSONObject predictionJson;
    final boolean started;

    PredictionClickListener(PredictionListAdapter adapter, boolean isMine, String item, String matchTitle, String number, OddsType pickType, int predictionId, JSONObject predictionJson, boolean started) {
        this.adapter = adapter;
        this.isMine = isMine;
        this.item = item;
        this.matchTitle = matchTitle;
        this.number = number;
        this.pickType = pickType;
        this.predictionId = predictionId;
        this.predictionJson = predictionJson;
        this.started = started;
    }

    @Override
    final public void onClick(View v) {
        if(isMine) {
            // The progress view is passed only when the host is a NewProfileActivity; any other
            // host gets null.
            View gdprView =adapter.activity instanceof NewProfileActivity? ((NewProfileActivity)adapter.activity).getProgressView():null;

            FacebookTracker.sendEvent(adapter.activity, "ClickLock-PredictionList");
            // PredictionListPurchaseResultCallback copies the dialog's result back into predictionJson and
            // rebinds the list.
            ScoreUtils.showAnalysisOrPickDialog(adapter.activity, true, item, matchTitle, number, pickType.name(), predictionId, gdprView, new PredictionListPurchaseResultCallback(PredictionClickListener.this), "Profile", AnalyticsTracker.joinParts(new String[]{"Other","List"}), AppConstants.requestCode);
        }else{
            Intent intent = new Intent(adapter.activity, AnalysisTextActivity.class);
            // Carries the adapter's isMine, not this listener's flag, which is always false on
            // this path.
            intent.putExtra("my", adapter.isMine);
            intent.putExtra("started", started);
            intent.putExtra("predictionId", predictionId);
            intent.putExtra("item", item);
            intent.putExtra("number", number);
            intent.putExtra("userId", adapter.userId);
            adapter.activity.startActivity(intent);
            // The slide animation must be set right after startActivity to apply to this
            // transition.
            adapter.activity.overridePendingTransition(R.anim.prediction_detail_open_from_right, R.anim.prediction_hold);

            // The category is joined from My or Other, List and OpenAnalysis; the label joins
            // item, match title, number and the pick type name.
            String category =  AnalyticsTracker.joinParts(new String[]{ adapter.isMine ? "My" : "Other", "List","OpenAnalysis"});
            String label =  AnalyticsTracker.joinParts(new String[]{ item, matchTitle, number, pickType.name()});
            AnalyticsTracker.sendEvent(adapter.activity, "Detail", category, label);
        }
    }
}
