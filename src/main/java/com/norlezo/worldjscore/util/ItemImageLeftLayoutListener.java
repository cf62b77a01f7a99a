/*
 * Places a hint image below the third circle of the list and a label beneath the image, once
 * layout has measured the views. The image is centred horizontally on the circle, with its top 1.2
 * radii below the centre. The label starts 25dp left of the image and 1.2 image heights below the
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

final class ItemImageLeftLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
  final List items;
  final ImageView image;
  final TextView label;
  final Activity activity;

  ItemImageLeftLayoutListener(List items, ImageView image, TextView label, Activity activity) {
    this.items = items;
    this.image = image;
    this.label = label;
    this.activity = activity;
  }

  @Override
  public final void onGlobalLayout() {
    Circle circle = (Circle)this.items.get(2);
    this.image.setX((int)circle.centerX - this.image.getWidth() / 2);
    this.image.setY(1.2F * circle.radius + (int)circle.centerY);
    this.label.setX(this.image.getX() - DensityUtils.dpToPx(this.activity, 25.0F));
    this.label.setY(this.image.getY() + 1.2F * this.image.getHeight());
    this.image.setVisibility(View.VISIBLE);
    this.label.setVisibility(View.VISIBLE);
  }
}
