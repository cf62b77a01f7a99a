/*
 * Caps the chat input at five lines by undoing any edit that pushes it past that.
 * beforeTextChanged saves the text before each change. afterTextChanged restores that text when
 * the new layout has more than five lines, then moves the cursor to the end.
 */
package com.norlezo.worldjscore.android;

import android.text.Editable;
import android.text.TextWatcher;

import com.norlezo.worldjscore.util.AnalyticsTracker;
import com.norlezo.worldjscore.util.StringUtils;

final class PredictionTextWatcher implements TextWatcher {
    final PredictionCardActivity activity;
    /**
     * Starts empty, so a restore before any saved change leaves the input empty.
     */
    private String previousText;

    PredictionTextWatcher(PredictionCardActivity predictionCardActivity) {
        this.activity = predictionCardActivity;
        this.previousText = "";
    }

    @Override
    public final void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public final void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {
        if (charSequence != null) {
            this.previousText = charSequence.toString();
        }
    }

    @Override
    public final void afterTextChanged(Editable e) {
        if (this.activity.chatInput != null && this.activity.chatInput.getLayout() != null) {
            try {
                // Strictly more than five: a sixth line triggers the undo. PredictionKeyListener
                // already blocks Enter once the input reaches five lines.
                if (5 < activity.chatInput.getLayout().getLineCount()) {
                    String safeText = StringUtils.nullToEmpty(this.previousText);
                    this.activity.chatInput.setText(safeText);
                    // After a restore the cursor sits at the end of the text, not where the user
                    // was typing.
                    this.activity.chatInput.setSelection(this.activity.chatInput.getText().toString().length());
                }
            } catch (Exception e2) {
                AnalyticsTracker.sendError(this.activity, "PredictionCard-getLineCount-afterTextChanged", e2);
            }
        }
    }
}
