package com.norlezo.worldjscore.adapter;

import android.app.Activity;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.norlezo.worldjscore.android.NewProfileActivity;
import com.norlezo.worldjscore.util.ScoreUtils;

/**
 * Handles a network failure for the cancel request: it shows the error, then makes the same hideProgress()
 * call as the success path.
 */
final class DeletePredictionErrorListener implements Response.ErrorListener {
    final DeletePredictionClickListener parent;
    final Activity activity;

    DeletePredictionErrorListener(DeletePredictionClickListener parent, Activity activity) {
        this.parent = parent;
        this.activity = activity;
    }

    @Override
    final public void onErrorResponse(VolleyError error) {
        ScoreUtils.showErrorResponse(activity, error, "ProfilePredictionList", "Delete");
        if(activity instanceof NewProfileActivity){
            ((NewProfileActivity) activity).hideProgress();
        }
    }
}
