/*
 * Click listener that removes the coach mark tied to the given HoleMaskView and position through
 * ScoreUtils.removeCoachMark, then runs the callback if there is one. Removal always happens
 * first.
 */
package com.norlezo.worldjscore.util;

import android.app.Activity;
import android.view.View;

import com.norlezo.worldjscore.view.HoleMaskView;

final class OverlayClickListener implements View.OnClickListener {

  final Activity activity;
  final HoleMaskView overlay;
  final int position;
  final Action callback;

  OverlayClickListener(Activity activity, HoleMaskView overlay, int position, Action callback) {
    this.activity = activity;
    this.overlay = overlay;
    this.position = position;
    this.callback = callback;
  }

  @Override
  public final void onClick(View view) {
    ScoreUtils.removeCoachMark(this.activity, this.overlay, this.position);

    if (this.callback != null) {
      this.callback.run();
    }
  }
}
