/*
 * Dialog button handler that puts saved text back into the owner's input field. It first clears
 * canSave, then sets the text while the owner's watcher is detached and reattaches it afterwards,
 * so the restored text never passes through that watcher.
 */
package com.norlezo.worldjscore.android;

import android.content.DialogInterface;

final class RestoreTextClickListener implements DialogInterface.OnClickListener {
    final String text;
    final AnalysisTextWatcher watcher;

    RestoreTextClickListener(AnalysisTextWatcher analysisTextWatcher, String text) {
        this.watcher = analysisTextWatcher;
        this.text = text;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        this.watcher.owner.canSave = false;
        // Detach the watcher while restoring so the change is not reported as an edit
        this.watcher.owner.textInput.removeTextChangedListener(this.watcher.owner.textWatcher);
        this.watcher.owner.textInput.setText(this.text);
        this.watcher.owner.textInput.addTextChangedListener(this.watcher.owner.textWatcher);
    }
}
