/*
 * Limits how far the chat input can grow from the keyboard side. PredictionTextWatcher reverts any
 * edit that still goes past five lines.
 */
package com.norlezo.worldjscore.android;

import android.view.KeyEvent;
import android.view.View;

import com.norlezo.worldjscore.util.AnalyticsTracker;

final class PredictionKeyListener implements View.OnKeyListener {
    final PredictionCardActivity activity;

    PredictionKeyListener(PredictionCardActivity predictionCardActivity) {
        this.activity = predictionCardActivity;
    }

    @Override
    public final boolean onKey(View v, int keyCode, KeyEvent event) {
        // Returning true consumes the key. false lets the input handle it, so other keys pass
        // through, as does Enter below five lines. Example: at 4 lines Enter is passed, at 5 it is
        // consumed.
        boolean result = false;
        // 66 is KEYCODE_ENTER; swallow it once the input reaches five lines
        if (this.activity.chatInput != null && this.activity.chatInput.getLayout() != null && 66 == keyCode) {
            // A failure while reading the line count is reported, and the key is let through.
            try {
                if (5 <= activity.chatInput.getLayout().getLineCount()) {
                    result = true;
                }
            } catch (Exception e) {
                AnalyticsTracker.sendError(this.activity, "PredictionCard-getLineCount-onKey", e);
            }
        }
        return result;
    }
}
