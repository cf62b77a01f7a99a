/*
 * Callback that marks the text screen's result as RESULT_OK with an empty intent and ignores the
 * result value. It then leaves through the activity's superclass back-press path instead of
 * calling finish().
 */
package com.norlezo.worldjscore.android;

import android.app.Activity;
import android.content.Intent;

import com.norlezo.worldjscore.util.ResultCallback;

final class AnalysisTextCompleteListener implements ResultCallback{
    final AnalysisTextActivity activity;
    AnalysisTextCompleteListener(AnalysisTextActivity activity){
        this.activity = activity;
    }

    @Override
    public final void onResult(Object result) {
        Intent intent = new Intent();
        activity.setResult(Activity.RESULT_OK, intent);
        AnalysisTextActivity.callSuperBackPressed(activity);
    }
}
