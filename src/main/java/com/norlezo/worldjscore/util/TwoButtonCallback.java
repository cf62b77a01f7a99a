/*
 * Adapts the dialog library's positive and negative button callbacks to DialogInterface click
 * listeners. Each press passes the dialog and the matching DialogInterface.BUTTON_ constant, and a
 * null listener is skipped.
 */
package com.norlezo.worldjscore.util;

import android.content.DialogInterface;

import com.afollestad.materialdialogs.MaterialDialog;

final class TwoButtonCallback extends MaterialDialog.ButtonCallback {
  final DialogInterface.OnClickListener positiveListener = null;
  final DialogInterface.OnClickListener negativeListener = null;

  @Override
  public final void onNegative(MaterialDialog dialog) {
    if (this.negativeListener != null) {
      this.negativeListener.onClick(dialog, DialogInterface.BUTTON_NEGATIVE);
    }
  }

  @Override
  public final void onPositive(MaterialDialog dialog) {
    if (this.positiveListener != null) {
      this.positiveListener.onClick(dialog, DialogInterface.BUTTON_POSITIVE);
    }
  }
}
