/*
 * When a dialog is cancelled, clears canSave and puts the original text back into the text field
 * of the AnalysisTextWatcher's owner.
 */
package com.norlezo.worldjscore.android;

import android.content.DialogInterface;

final class ResetTextOnCancelListener implements DialogInterface.OnCancelListener {
   final String originalText;
   final AnalysisTextWatcher owner;

   ResetTextOnCancelListener(AnalysisTextWatcher owner, String originalText) {
      this.owner = owner;
      this.originalText = originalText;
   }

   @Override
   public final void onCancel(DialogInterface dialog) {
      this.owner.owner.canSave = false;
      // The watcher is removed while the text is restored, so restoring it does not fire the
      // watcher, and then it is added back.
      this.owner.owner.textInput.removeTextChangedListener(this.owner.owner.textWatcher);
      this.owner.owner.textInput.setText(this.originalText);
      this.owner.owner.textInput.addTextChangedListener(this.owner.owner.textWatcher);
   }
}
