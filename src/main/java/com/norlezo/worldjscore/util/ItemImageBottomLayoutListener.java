/*
 * Places a hint image and its label around the sixth circle of the list once layout has measured
 * both views. The image is flipped about its X axis, centred horizontally on the circle and raised
 * 48dp above the circle's centre. The label is centred on the image's left edge and sits its own
 * height plus 8dp above the image.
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

final class ItemImageBottomLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
  final List items;
  final ImageView image;
  final Activity activity;
  final TextView label;

  ItemImageBottomLayoutListener(List items, ImageView image, Activity activity, TextView label) {
    this.items = items;
    this.image = image;
    this.activity = activity;
    this.label = label;
  }

  @Override
  public final void onGlobalLayout() {
    // The list needs at least six entries, and the sixth must be a Circle.
    Circle circle = (Circle)this.items.get(5);
    this.image.setRotationX(180.0f);
    this.image.setX((int)circle.centerX - this.image.getWidth() / 2);
    this.image.setY((int)circle.centerY - DensityUtils.dpToPx(this.activity, 48.0F));
    this.label.setX(this.image.getX() - this.label.getWidth() / 2);
    this.label.setY(this.image.getY() - this.label.getHeight() - DensityUtils.dpToPx(this.activity, 8.0F));
    this.image.setVisibility(View.VISIBLE);
    this.label.setVisibility(View.VISIBLE);
  }
}
