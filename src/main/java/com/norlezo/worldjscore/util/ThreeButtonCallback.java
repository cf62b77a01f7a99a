package com.norlezo.worldjscore.util;

import android.content.DialogInterface;

import com.afollestad.materialdialogs.MaterialDialog;

/**
 * Forwards each dialog button to its listener, if one is set, with the matching DialogInterface
 * button code.
 */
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
      // -2 is DialogInterface.BUTTON_NEGATIVE.
      this.negativeListener.onClick(dialog, -2);
    }
  }

  @Override
  public final void onNeutral(MaterialDialog dialog) {
    if (this.neutralListener != null) {
      // -3 is DialogInterface.BUTTON_NEUTRAL.
      this.neutralListener.onClick(dialog, -3);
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
