/*
 * Handles the confirm button of a delete dialog for one prediction. It shows progress on a
 * NewProfileActivity host, sends a signed cancel request with item, number and predictionId, and
 * logs an analytics event. The success and error listeners receive this object, so they can reach
 * the adapter, the row holder and the predictionId when the response arrives.
 */
package com.norlezo.worldjscore.adapter;

import android.app.Activity;
import android.content.DialogInterface;

import com.norlezo.worldjscore.android.NewProfileActivity;
import com.norlezo.worldjscore.android.network.RequestManager;
import com.norlezo.worldjscore.util.AnalyticsTracker;

import java.util.HashMap;
import java.util.Map;

final class DeletePredictionClickListener implements DialogInterface.OnClickListener {
    final PredictionListAdapter adapter;
    final String item;
    final String number;
    final String predictionId;
    /**
     * The holder's adapter position is looked up only when the response arrives, so the row is
     * found even if rows moved in between.
     */
    final PickGameViewHolder holder;

    DeletePredictionClickListener(PredictionListAdapter adapter, String item, String number, String predictionId, PickGameViewHolder holder) {
        this.adapter = adapter;
        this.item = item;
        this.number = number;
        this.predictionId = predictionId;
        this.holder = holder;
    }

    @Override
    final public void onClick(DialogInterface dialog, int which) {
        Activity activity = adapter.activity;
        // showProgress() is only called when the host is a NewProfileActivity. Both response listeners call
        // hideProgress() under the same check.
        if(activity instanceof NewProfileActivity){
            ((NewProfileActivity) activity).showProgress();
        }

        Map<String, String> params = new HashMap();
        params.put("item", item);
        params.put("number", number);
        params.put("predictionId", predictionId);
        RequestManager.getInstance(adapter.activity).getSigned("/predictCancel.json", params, new DeletePredictionSuccessListener(this, activity), new DeletePredictionErrorListener(this, activity));
        // This event is sent right after the request is queued and before any response, so it is
        // logged even if the cancel later fails.
        AnalyticsTracker.sendEvent(adapter.activity, "Profile", adapter.ownerTag +"List-DeleteCompleted", null);
    }
}
