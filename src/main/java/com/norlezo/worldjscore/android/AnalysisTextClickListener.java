/*
 * Dialog button handler that saves text for the captured item id and callback through
 * AnalysisTextActivity.saveText.
 */
package com.norlezo.worldjscore.android;

import android.content.DialogInterface;

import com.norlezo.worldjscore.util.ResultCallback;

final class AnalysisTextClickListener implements DialogInterface.OnClickListener {
    final AnalysisTextActivity activity;
    final ResultCallback item;
    final String itemId;

    AnalysisTextClickListener(AnalysisTextActivity activity, String itemId, ResultCallback item) {
        this.activity = activity;
        this.itemId = itemId;
        this.item = item;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // The dialog and which arguments are ignored, so any button this listener is attached to
        // triggers the same save.
        this.activity.saveText(this.itemId, this.item);
    }
}
