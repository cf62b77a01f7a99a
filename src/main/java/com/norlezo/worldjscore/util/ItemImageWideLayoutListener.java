/*
 * Places a hint image to the left of the first circle of the list and a label below and left of
 * it, once layout has measured the views. The image's right edge touches the circle's left side,
 * and its top is 14dp above the circle's centre. The label starts 180dp left of the image when
 * wide is set and 100dp otherwise, with its top 4dp above the image's bottom.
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

final class ItemImageWideLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
  final List items;
  final ImageView image;
  final Activity activity;
  final TextView label;
  final boolean wide;

  ItemImageWideLayoutListener(List items, ImageView image, Activity activity, TextView label, boolean wide) {
    this.items = items;
    this.image = image;
    this.activity = activity;
    this.label = label;
    this.wide = wide;
  }

  @Override
  public final void onGlobalLayout() {
    Circle circle = (Circle)this.items.get(0);
    this.image.setX((int)circle.centerX - circle.radius - this.image.getWidth());
    this.image.setY((int)circle.centerY - DensityUtils.dpToPx(this.activity, 14.0F));
    this.label.setX(this.image.getX() - DensityUtils.dpToPx(this.activity, this.wide ? 180.0F : 100.0F));
    this.label.setY(this.image.getY() + this.image.getHeight() - DensityUtils.dpToPx(this.activity, 4.0F));
    this.image.setVisibility(View.VISIBLE);
    this.label.setVisibility(View.VISIBLE);
  }
}
