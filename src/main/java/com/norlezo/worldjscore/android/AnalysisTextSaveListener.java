/*
 * For any callback result, whatever its value, the text screen returns RESULT_OK with an empty
 * intent to its caller and then closes.
 */
package com.norlezo.worldjscore.android;

import android.app.Activity;
import android.content.Intent;

import com.norlezo.worldjscore.util.ResultCallback;

final class AnalysisTextSaveListener implements ResultCallback {
    @Override
    public final void onResult(Object result) {
        Intent intent = new Intent();
        activity.setResult(Activity.RESULT_OK, intent);
        activity.finish();
    }

    AnalysisTextSaveListener(AnalysisTextActivity activity){
        this.activity = activity;
    }
    final AnalysisTextActivity activity;
}
