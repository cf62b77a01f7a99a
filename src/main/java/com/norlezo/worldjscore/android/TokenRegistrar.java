/*
 * Callback for the text screen that ignores the result value, sets RESULT_OK with an empty intent
 * and finishes the activity.
 */
package com.norlezo.worldjscore.android;

import android.app.Activity;
import android.content.Intent;

import com.norlezo.worldjscore.util.ResultCallback;

final class TokenRegistrar implements ResultCallback{
    TokenRegistrar(AnalysisTextActivity activity){
        this.activity = activity;
    }

    @Override
    public final void onResult(Object result) {
        Intent intent = new Intent();
        activity.setResult(Activity.RESULT_OK, intent);
        activity.finish();
    }
    final AnalysisTextActivity activity;
}
