/*
 * Removes the prediction banner from its parent view once the close animation ends. It uses the
 * banner and parent views held by the close listener that started the animation.
 */
package com.norlezo.worldjscore.util;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

final class BannerCloseAnimatorListener extends AnimatorListenerAdapter {
   final PredictionBannerCloseListener closer;

   BannerCloseAnimatorListener(final PredictionBannerCloseListener closer) {
      this.closer = closer;
   }

   @Override
   public final void onAnimationEnd(final Animator animator) {
      this.closer.parent.removeView(this.closer.banner);
   }
}
