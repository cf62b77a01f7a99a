/*
 * On any callback result, it sets RESULT_OK with an intent carrying no extras and finishes the
 * text screen; the result object itself is ignored.
 */
package com.norlezo.worldjscore.android;

import android.app.Activity;
import android.content.Intent;

import com.norlezo.worldjscore.util.ResultCallback;

final class AnalysisTextFinishListener implements ResultCallback{
    final AnalysisTextActivity activity;
    AnalysisTextFinishListener(AnalysisTextActivity activity){
        this.activity = activity;
    }


    @Override
    public final void onResult(Object result) {
        Intent intent = new Intent();
        activity.setResult(Activity.RESULT_OK, intent);
        activity.finish();
    }
}
