/*
 * Positions a label after layout, then shows it. The label goes 20dp left of the anchor view's x
 * and below the reference view's y. The gap below the reference is 170dp when alignLeft is set and
 * 110dp otherwise, and the label's own size plays no part.
 */
package com.norlezo.worldjscore.util;

import android.app.Activity;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.TextView;

import com.norlezo.worldjscore.display.DensityUtils;

final class LabelBelowLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
  final boolean alignLeft;
  final TextView label;
  final TextView anchor;
  final Activity activity;
  final TextView reference;

  LabelBelowLayoutListener(boolean alignLeft, TextView label, TextView anchor, Activity activity, TextView reference) {
    this.alignLeft = alignLeft;
    this.label = label;
    this.anchor = anchor;
    this.activity = activity;
    this.reference = reference;
  }

  @Override
  public final void onGlobalLayout() {
    final int offsetY = alignLeft ? 170 : 110;

    this.label.setX(this.anchor.getX() - DensityUtils.dpToPx(this.activity, 20.0f));
    this.label.setY(this.reference.getY() + DensityUtils.dpToPx(this.activity, offsetY));
    this.label.setVisibility(View.VISIBLE);
  }
}
