/*
 * Places a hint image below the second circle of the list and a label under the image, once layout
 * has measured both views. The image is centred horizontally on the circle, with its top 1.2 radii
 * below the centre. The label is shifted left by half its own width plus 35dp and starts at the
 * image's bottom edge.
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

final class ItemImageCenterLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
  final List items;
  final ImageView image;
  final TextView label;
  final Activity activity;

  ItemImageCenterLayoutListener(List items, ImageView image, TextView label, Activity activity) {
    this.items = items;
    this.image = image;
    this.label = label;
    this.activity = activity;
  }

  @Override
  public final void onGlobalLayout() {
    Circle circle = (Circle)this.items.get(1);
    this.image.setX((int)circle.centerX - this.image.getWidth() / 2);
    // For example, a centre y of 400 and a radius of 50 put the image's top at 460.
    this.image.setY(1.2F * circle.radius + (int)circle.centerY);
    this.label.setX(this.image.getX() - this.label.getWidth() / 2 - DensityUtils.dpToPx(this.activity, 35.0F));
    this.label.setY(this.image.getY() + this.image.getHeight());
    this.image.setVisibility(View.VISIBLE);
    this.label.setVisibility(View.VISIBLE);
  }
}
