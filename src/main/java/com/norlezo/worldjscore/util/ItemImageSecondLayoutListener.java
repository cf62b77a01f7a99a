/*
 * Places a hint image to the left of the second circle of the list and a label below and left of
 * it, once layout has measured the views. The image's right edge touches the circle's left side,
 * and its top is 14dp above the circle's centre. The label starts 200dp left of the image when
 * wide is set and 80dp otherwise, with its top 4dp above the image's bottom.
 */
package com.norlezo.worldjscore.util;

import android.app.Activity;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.TextView;

import com.norlezo.worldjscore.display.DensityUtils;
import com.norlezo.worldjscore.view.Circle;

import java.util.List;

final class ItemImageSecondLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
  final List items;
  final ImageView image;
  final Activity activity;
  final TextView label;
  final boolean wide;

  ItemImageSecondLayoutListener(List items, ImageView image, Activity activity, TextView label, boolean wide) {
    this.items = items;
    this.image = image;
    this.activity = activity;
    this.label = label;
    this.wide = wide;
  }

  @Override
  public final void onGlobalLayout() {
    Circle circle = (Circle)this.items.get(1);
    this.image.setX((int)circle.centerX - circle.radius - this.image.getWidth());
    this.image.setY((int)circle.centerY - DensityUtils.dpToPx(this.activity, 14.0F));
    this.label.setX(this.image.getX() - DensityUtils.dpToPx(this.activity, this.wide ? 200.0F : 80.0F));
    this.label.setY(this.image.getY() + this.image.getHeight() - DensityUtils.dpToPx(this.activity, 4.0F));
    this.image.setVisibility(View.VISIBLE);
    this.label.setVisibility(View.VISIBLE);
  }
}
