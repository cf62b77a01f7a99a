/*
 * Dialog button callback whose negative and positive handlers are empty, so those presses run no
 * code of their own.
 */
package com.norlezo.worldjscore.util;

import com.afollestad.materialdialogs.MaterialDialog;

final class EmptyButtonCallback extends MaterialDialog.ButtonCallback {

  @Override
  public final void onNegative(MaterialDialog dialog) {
  }

  @Override
  public final void onPositive(MaterialDialog dialog) {
  }
}
