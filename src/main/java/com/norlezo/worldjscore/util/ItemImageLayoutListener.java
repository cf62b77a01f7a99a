/*
 * Places a hint image above the first circle of the list and a label to its upper right, once
 * layout has measured the views. The image's left edge sits at the circle's centre, and its bottom
 * is 4dp above the circle's top. The label starts at the image's right edge, 20dp higher than the
 * image's top.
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

final class ItemImageLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
  final List items;
  final ImageView image;
  final Activity activity;
  final TextView label;

  ItemImageLayoutListener(List items, ImageView image, Activity activity, TextView label) {
    this.items = items;
    this.image = image;
    this.activity = activity;
    this.label = label;
  }

  @Override
  public final void onGlobalLayout() {
    Circle circle = (Circle)this.items.get(0);
    this.image.setX((int)circle.centerX);
    this.image.setY((int)circle.centerY - circle.radius - this.image.getHeight() - DensityUtils.dpToPx(this.activity, 4.0F));
    this.label.setX(this.image.getX() + this.image.getWidth());
    this.label.setY(this.image.getY() - DensityUtils.dpToPx(this.activity, 20.0F));
    this.image.setVisibility(View.VISIBLE);
    this.label.setVisibility(View.VISIBLE);
  }
}
