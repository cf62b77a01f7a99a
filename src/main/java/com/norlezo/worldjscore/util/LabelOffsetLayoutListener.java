/*
 * Positions a label relative to a single anchor view after layout, then shows it. With alignLeft
 * set, the label goes 34dp right of the anchor and 140dp below it. Otherwise it keeps the anchor's
 * x and sits 90dp below the anchor.
 */
package com.norlezo.worldjscore.util;

import android.app.Activity;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.TextView;

import com.norlezo.worldjscore.display.DensityUtils;

final class LabelOffsetLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
  final boolean alignLeft;
  final TextView label;
  final TextView anchor;
  final Activity activity;

  LabelOffsetLayoutListener(boolean alignLeft, TextView label, TextView anchor, Activity activity) {
    this.alignLeft = alignLeft;
    this.label = label;
    this.anchor = anchor;
    this.activity = activity;
  }

  @Override
  public final void onGlobalLayout() {
    final int offsetX = alignLeft ? 34 : 0;
    final int offsetY = alignLeft ? 140 : 90;

    this.label.setX(this.anchor.getX() + DensityUtils.dpToPx(this.activity, offsetX));
    this.label.setY(this.anchor.getY() + DensityUtils.dpToPx(this.activity, offsetY));
    this.label.setVisibility(View.VISIBLE);
  }
}
