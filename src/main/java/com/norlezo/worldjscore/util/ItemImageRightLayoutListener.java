/*
 * Places a hint image below the fourth circle of the list and a label beneath it, once layout has
 * measured the views. The image is centred horizontally on the circle, with its top 1.2 radii
 * below the centre. The label's right edge sits 25dp right of the image's left edge, 1.2 image
 * heights below the image's top.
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

final class ItemImageRightLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
  final List items;
  final ImageView image;
  final TextView label;
  final Activity activity;

  ItemImageRightLayoutListener(List items, ImageView image, TextView label, Activity activity) {
    this.items = items;
    this.image = image;
    this.label = label;
    this.activity = activity;
  }

  @Override
  public final void onGlobalLayout() {
    Circle circle = (Circle)this.items.get(3);
    this.image.setX((int)circle.centerX - this.image.getWidth() / 2);
    this.image.setY(1.2F * circle.radius + (int)circle.centerY);
    this.label.setX(this.image.getX() - this.label.getWidth() + DensityUtils.dpToPx(this.activity, 25.0F));
    this.label.setY(this.image.getY() + 1.2F * this.image.getHeight());
    this.image.setVisibility(View.VISIBLE);
    this.label.setVisibility(View.VISIBLE);
  }
}
