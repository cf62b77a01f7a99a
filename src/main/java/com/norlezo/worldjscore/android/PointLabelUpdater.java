/*
 * Runs once the credit item's view is inflated and restyles its label: the point color, 18dp text
 * in bold, and the current credit balance followed by J.
 */
package com.norlezo.worldjscore.android;

import android.support.v4.content.ContextCompat;
import android.widget.TextView;

import com.norlezo.worldjscore.custom.component.OnInflatedListener;
import com.norlezo.worldjscore.display.DensityUtils;

final class PointLabelUpdater implements OnInflatedListener {
   final InAppPointActivity activity;

   PointLabelUpdater(InAppPointActivity inAppPointActivity) {
      this.activity = inAppPointActivity;
   }

   @Override
   public final void onInflated() {
      TextView label = (TextView)this.activity.creditItem.getView().findViewById(R.id.component_label_text);
      label.setTextColor(ContextCompat.getColor(this.activity, R.color.point_color));
      // Unit 0 is TypedValue.COMPLEX_UNIT_PX, which is why 18dp is converted to pixels first;
      // style 1 on the next line is Typeface.BOLD.
      label.setTextSize(0, DensityUtils.dpToPx(this.activity, 18.0F));
      label.setTypeface(label.getTypeface(), 1);
      // The balance is read when this runs, so a later change needs another update of the label.
      label.setText(InAppPointActivity.getCreditBalance() + "J");
   }
}
