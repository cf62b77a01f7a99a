/*
 * Positions a label to the left of a point after layout, then shows it. The label's right edge
 * lands 260dp left of the point's x when alignLeft is set and 130dp otherwise. Its top is a fixed
 * 210dp or 144dp, and the point's y is ignored.
 */
package com.norlezo.worldjscore.util;

import android.app.Activity;
import android.graphics.Point;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.TextView;

import com.norlezo.worldjscore.display.DensityUtils;

final class PointLabelLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
  final boolean alignLeft;
  final TextView label;
  final Point point;
  final Activity activity;

  PointLabelLayoutListener(boolean alignLeft, TextView label, Point point, Activity activity) {
    this.alignLeft = alignLeft;
    this.label = label;
    this.point = point;
    this.activity = activity;
  }

  @Override
  public final void onGlobalLayout() {
    final int offsetX = alignLeft ? 260 : 130;
    final int offsetY = alignLeft ? 210 : 144;

    this.label.setX(this.point.x - DensityUtils.dpToPx(this.activity, offsetX) - this.label.getWidth());
    this.label.setY(DensityUtils.dpToPx(this.activity, offsetY));
    this.label.setVisibility(View.VISIBLE);
  }
}
