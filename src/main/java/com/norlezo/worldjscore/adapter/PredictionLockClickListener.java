/*
 * Handles a tap on a locked prediction. It opens ScoreUtils' analysis-or-pick dialog with false as
 * the second argument and a PredictionResultCallback, which copies the returned purchase state
 * into predictionJson and refreshes the list. The progress view is passed only when the host is a
 * NewProfileActivity.
 */
package com.norlezo.worldjscore.adapter;

import android.view.View;

import com.norlezo.worldjscore.android.NewProfileActivity;
import com.norlezo.worldjscore.android.detail.OddsType;
import com.norlezo.worldjscore.util.AnalyticsTracker;
import com.norlezo.worldjscore.util.AppConstants;
import com.norlezo.worldjscore.util.FacebookTracker;
import com.norlezo.worldjscore.util.ScoreUtils;

import org.json.JSONObject;

final class PredictionLockClickListener implements View.OnClickListener {
    final PredictionListAdapter adapter;
    final String item;
    final String number;
    final String matchTitle;
    final OddsType pickType;
    final int predictionId;
    final JSONObject predictionJson;

    PredictionLockClickListener(PredictionListAdapter adapter, String item, String number, String matchTitle, OddsType pickType, int predictionId, JSONObject predictionJson) {
        this.adapter = adapter;
        this.item = item;
        this.number = number;
        this.matchTitle = matchTitle;
        this.pickType = pickType;
        this.predictionId = predictionId;
        this.predictionJson = predictionJson;
    }

    @Override
    final public void onClick(View v) {
        View gdprView =adapter.activity instanceof NewProfileActivity? ((NewProfileActivity)adapter.activity).getProgressView():null;

        // Sent before the dialog opens, so every tap is counted whatever the dialog leads to.
        FacebookTracker.sendEvent(adapter.activity, "ClickLock-PredictionList");
        ScoreUtils.showAnalysisOrPickDialog(adapter.activity, false, item, number, matchTitle, pickType.name(), predictionId, gdprView, new PredictionResultCallback(PredictionLockClickListener.this), "Profile", AnalyticsTracker.joinParts(new String[]{"Other","List"}),AppConstants.requestCode);
    }
}
