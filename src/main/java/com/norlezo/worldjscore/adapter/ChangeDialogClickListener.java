/*
 * Runs the pick change confirmed in the purchase warning dialog of handlePickAction: the stored
 * prediction is submitted as a change using its odds model, and the list is redrawn on success.
 */
package com.norlezo.worldjscore.adapter;

import android.content.DialogInterface;

import org.json.JSONObject;

import com.norlezo.worldjscore.util.AnalyticsTracker;

final class ChangeDialogClickListener implements DialogInterface.OnClickListener {
    final PredictionListAdapter adapter;
    final JSONObject predictionJson;
    final ButtonPosition pickSide;

    ChangeDialogClickListener(PredictionListAdapter adapter, JSONObject object, ButtonPosition buttonPosition) {
        this.adapter = adapter;
        this.predictionJson = object;
        this.pickSide = buttonPosition;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        PredictionListAdapter.submitPick(this.predictionJson, this.pickSide, this.adapter.activity, false, "odds", new ChangeCompletedCallback(this), null);
        // Logged as soon as submitPick returns, whatever the server later answers.
        AnalyticsTracker.sendEvent(this.adapter.activity, "Profile", this.adapter.ownerTag + "List-ChangeCompleted", null);
    }
}
