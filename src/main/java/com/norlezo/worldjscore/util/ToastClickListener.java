/*
 * Shows the stored message in a custom long, vertically centred toast when the view is clicked.
 * The text is white with 24 dp padding, inside a LinearLayout that carries the simple_toast_bg
 * background.
 */
package com.norlezo.worldjscore.util;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.norlezo.worldjscore.android.R;
import com.norlezo.worldjscore.display.DensityUtils;

final class ToastClickListener implements View.OnClickListener {
   final String message;
   final Activity activity;

   ToastClickListener(final String message, final Activity activity) {
      this.message = message;
      this.activity = activity;
   }

   @Override
   public final void onClick(final View v) {
      String message = this.message;
      Context context = this.activity;

      // The width is converted from -1 dp. It is applied below only if the result is non-negative;
      // otherwise the text view keeps its default width.
      int width = DensityUtils.dpToPx(this.activity, (float) -1);

      TextView textView = new TextView(context);
      textView.setTextColor(Color.WHITE);

      int padding = DensityUtils.dpToPx(context, (float) 24);
      textView.setPadding(padding, padding, padding, padding);
      textView.setText(message);

      // The guard keeps a negative converted value from being passed to setWidth.
      if (width >= 0) {
         textView.setWidth(width);
      }

      LinearLayout layout = new LinearLayout(context);
      layout.setOrientation(LinearLayout.VERTICAL);
      layout.setGravity(Gravity.CENTER);
      layout.setBackgroundResource(R.drawable.simple_toast_bg);
      layout.addView(textView);

      // A toast built with setView shows the supplied layout instead of the standard toast look.
      // The gravity call keeps it vertically centred, with zero offsets.
      Toast toast = new Toast(context);
      toast.setView(layout);
      toast.setDuration(Toast.LENGTH_LONG);
      toast.setGravity(Gravity.CENTER_VERTICAL, 0, 0);
      toast.show();
   }
}
