/*
 * Shows a short toast built in code: a horizontal row holding the app icon and white message text
 * on the simple_toast_bg background.
 */
package com.norlezo.worldjscore.android;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.norlezo.worldjscore.display.DensityUtils;

public	final class ToastHelper {
	 
	  public static void showToast(String str, Context paramContext) {
	    Toast toast = new Toast(paramContext);
	    LinearLayout layout = new LinearLayout(paramContext);
	    layout.setOrientation(0);
	    ImageView iconView = new ImageView(paramContext);
	    TextView textView = new TextView(paramContext);
	    layout.setWeightSum(1.0F);
	    layout.setGravity(Gravity.CENTER_VERTICAL);
	    layout.setBackgroundResource(R.drawable.simple_toast_bg);
	    textView.setTextColor(Color.WHITE);
	    iconView.setImageResource(R.drawable.jscore_icon);
	    // Padding is 10 dp converted to pixels and halved on the inner sides, so the icon and the
	    // text sit 10 dp apart in total (5 plus 5).
	    int padding = DensityUtils.dpToPx(paramContext, 10.0F);
	    iconView.setPadding(padding, padding, padding / 2, padding);
	    textView.setPadding(padding / 2, padding, padding, padding);
	    textView.setText(str);
	    layout.addView(iconView);
	    layout.addView(textView);
	    toast.setView(layout);
	    // 0 is Toast.LENGTH_SHORT. Gravity 16 is Gravity.CENTER_VERTICAL, and the y offset of -100
	    // lifts the toast above the centre.
	    toast.setDuration(0);
	    toast.setGravity(16, 0, -100);
	    toast.show();
	  }
	}
