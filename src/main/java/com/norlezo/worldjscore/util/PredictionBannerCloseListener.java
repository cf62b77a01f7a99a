/*
 * Handles the close button of the prediction banner. It logs a close event whose action depends on
 * the banner's action prefix, then collapses the banner upward over 150 ms.
 * BannerCloseAnimatorListener removes the banner from its parent when the animation ends, so the
 * parent field must be the banner's actual container.
 */
package com.norlezo.worldjscore.util;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

final class PredictionBannerCloseListener implements View.OnClickListener {
   final String action;
   final boolean variantA;
   final Context context;
   final String label;
   final FrameLayout banner;
   final ViewGroup parent;

   PredictionBannerCloseListener(final String action, final boolean variantA, final Context context,
                                 final String label, final FrameLayout banner, final ViewGroup parent) {
      this.action = action;
      this.variantA = variantA;
      this.context = context;
      this.label = label;
      this.banner = banner;
      this.parent = parent;
   }

   @Override
   public final void onClick(final View v) {
      String closeEventAction;
      // "predict" and unknown actions both log plain "PredictionBannerClose". "ab" adds the
      // variant letter, and "picktab" adds "PickTab", matching the click listener's tags.
      if (this.action.startsWith("predict")) {
         closeEventAction = "PredictionBannerClose";
      } else if (this.action.startsWith("ab")) {
         closeEventAction = AnalyticsTracker.joinParts(new String[]{"PredictionBannerClose", this.variantA ? "A" : "B"});
      } else if (this.action.startsWith("picktab")) {
         closeEventAction = AnalyticsTracker.joinParts(new String[]{"PredictionBannerClose", "PickTab"});
      } else {
         closeEventAction = "PredictionBannerClose";
      }
      AnalyticsTracker.sendEvent(this.context, "PredictionCard", closeEventAction, this.label);

      // The pivot is the top centre of the banner, so scaling Y to zero shrinks it toward its top
      // edge.
      this.banner.setPivotX((float) this.banner.getWidth() * 0.5F);
      this.banner.setPivotY(0.0F);
      // The view stays in the hierarchy during the animation. It is only removed when the animator
      // listener's onAnimationEnd runs.
      this.banner.animate().scaleY(0.0F).setDuration(150L).setListener(new BannerCloseAnimatorListener(this));
   }
}
