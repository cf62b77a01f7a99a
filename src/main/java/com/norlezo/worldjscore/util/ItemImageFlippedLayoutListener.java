/*
 * Places a mirrored hint image to the right of the first circle of the list and a label after it,
 * once layout has measured the views. The image is flipped about its Y axis, starts 1.2 radii
 * right of the circle's centre and is centred vertically on it. The label starts a tenth of the
 * image width past the image's right edge, 2dp above the image's top.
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

final class ItemImageFlippedLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
  final List items;
  final ImageView image;
  final TextView label;
  final Activity activity;

  ItemImageFlippedLayoutListener(List items, ImageView image, TextView label, Activity activity) {
    this.items = items;
    this.image = image;
    this.label = label;
    this.activity = activity;
  }

  @Override
  public final void onGlobalLayout() {
    Circle circle = (Circle)this.items.get(0);
    this.image.setRotationY(180.0f);
    this.image.setX((float)(int)circle.centerX + 1.2F * circle.radius);
    this.image.setY((int)circle.centerY - this.image.getHeight() / 2);
    this.label.setX(this.image.getX() + 1.1F * this.image.getWidth());
    this.label.setY(this.image.getY() - DensityUtils.dpToPx(this.activity, 2.0F));
    this.image.setVisibility(View.VISIBLE);
    this.label.setVisibility(View.VISIBLE);
  }
}
