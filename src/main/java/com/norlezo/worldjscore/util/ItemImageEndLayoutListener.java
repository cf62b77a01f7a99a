/*
 * Places a hint image above the first circle of the list and a label beside it, once layout has
 * measured the views. The image's right edge lands 10dp right of the circle's centre, and its
 * bottom rests on the circle's top. The label starts 300dp left of the image when wide is set and
 * 170dp otherwise, level with the image's top.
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

final class ItemImageEndLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
  final List items;
  final ImageView image;
  final Activity activity;
  final TextView label;
  final boolean wide;

  ItemImageEndLayoutListener(List items, ImageView image, Activity activity, TextView label, boolean wide) {
    this.items = items;
    this.image = image;
    this.activity = activity;
    this.label = label;
    this.wide = wide;
  }

  @Override
  public final void onGlobalLayout() {
    Circle circle = (Circle)this.items.get(0);
    // For example, a centre x of 300 and an image width of 60 put the image's left edge at 240
    // plus 10dp.
    this.image.setX((int)circle.centerX - this.image.getWidth() + DensityUtils.dpToPx(this.activity, 10.0F));
    this.image.setY((int)circle.centerY - circle.radius - this.image.getHeight());
    this.label.setX(this.image.getX() - DensityUtils.dpToPx(this.activity, this.wide ? 300.0F : 170.0F));
    this.label.setY(this.image.getY() - DensityUtils.dpToPx(this.activity, 0.0F));
    this.image.setVisibility(View.VISIBLE);
    this.label.setVisibility(View.VISIBLE);
  }
}
