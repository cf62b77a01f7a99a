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
      this.owner.owner.dialogShowing = false;
      this.owner.owner.inputField.removeTextChangedListener(this.owner.owner.textWatcher);
      this.owner.owner.inputField.setText(this.originalText);
      this.owner.owner.inputField.addTextChangedListener(this.owner.owner.textWatcher);
   }
}
