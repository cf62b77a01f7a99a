/*
 * Bridges the dialog library's button callbacks to standard DialogInterface click listeners. Each
 * press of the positive, negative or neutral button hands the dialog and the matching
 * DialogInterface.BUTTON_ constant to that button's listener. A null listener makes the press do
 * nothing here.
 */
package com.norlezo.worldjscore.util;

import android.content.DialogInterface;

import com.afollestad.materialdialogs.MaterialDialog;

final class ThreeButtonCallback extends MaterialDialog.ButtonCallback {
  final DialogInterface.OnClickListener positiveListener;
  final DialogInterface.OnClickListener negativeListener;
  final DialogInterface.OnClickListener neutralListener;

  ThreeButtonCallback(DialogInterface.OnClickListener positiveListener, DialogInterface.OnClickListener negativeListener, DialogInterface.OnClickListener neutralListener) {
    this.positiveListener = positiveListener;
    this.negativeListener = negativeListener;
    this.neutralListener = neutralListener;
  }

  @Override
  public final void onNegative(MaterialDialog dialog) {
    if (this.negativeListener != null) {
      // The which argument lets a single listener shared by several buttons tell which one was
      // pressed.
      this.negativeListener.onClick(dialog, DialogInterface.BUTTON_NEGATIVE);
    }
  }

  @Override
  public final void onNeutral(MaterialDialog dialog) {
    if (this.neutralListener != null) {
      this.neutralListener.onClick(dialog, DialogInterface.BUTTON_NEUTRAL);
    }
  }

  @Override
  public final void onPositive(MaterialDialog dialog) {
    if (this.positiveListener != null) {
      this.positiveListener.onClick(dialog, DialogInterface.BUTTON_POSITIVE);
    }
  }
}
