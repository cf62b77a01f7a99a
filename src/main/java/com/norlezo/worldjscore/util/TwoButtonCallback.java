package com.norlezo.worldjscore.util;

import android.content.DialogInterface;

import com.afollestad.materialdialogs.MaterialDialog;

/**
 * Forwards the two buttons using DialogInterface codes.
 */
final class TwoButtonCallback extends MaterialDialog.ButtonCallback {
  final DialogInterface.OnClickListener positiveListener = null;
  final DialogInterface.OnClickListener negativeListener = null;

  @Override
  public final void onNegative(MaterialDialog dialog) {
    if (this.negativeListener != null) {
      // -2 is DialogInterface.BUTTON_NEGATIVE.
      this.negativeListener.onClick(dialog, -2);
    }
  }

  @Override
  public final void onPositive(MaterialDialog dialog) {
    if (this.positiveListener != null) {
      // -1 is DialogInterface.BUTTON_POSITIVE.
      this.positiveListener.onClick(dialog, -1);
    }
  }
}
