/*
 * Handles a failed predict or predictChange request made by submitPick. It shows the error, hides
 * the progress indicator of a NewProfileActivity, and calls the optional failure callback.
 */
package com.norlezo.worldjscore.adapter;

import android.app.Activity;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.norlezo.worldjscore.android.NewProfileActivity;
import com.norlezo.worldjscore.util.ResultCallback;
import com.norlezo.worldjscore.util.ScoreUtils;

final class PredictionChangeErrorListener implements Response.ErrorListener
{
    final Activity activity;
    final ResultCallback callback;

    PredictionChangeErrorListener(Activity activity, ResultCallback callback)
    {
        this.activity = activity;
        this.callback = callback;
    }

    @Override
    public final void onErrorResponse(VolleyError error)
    {
        ScoreUtils.showErrorResponse(this.activity, error, "ProfilePredictionList", "Change");

        if ((this.activity instanceof NewProfileActivity)) {
            ((NewProfileActivity)this.activity).hideProgress();
        }
        if (this.callback != null) {
            // Receives null, as on a rejected response in PredictionChangeResponseListener, so
            // callers see both kinds of failure the same way.
            this.callback.onResult(null);
        }
    }
}
