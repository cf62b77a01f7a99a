/*
 * Finishes the slide back to menuBaseY. It clears the animating guard so HeaderScrollListener may
 * animate again, and resets upDistance so the next return needs a fresh threshold.
 */
package com.norlezo.worldjscore.android;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

final class HideHeaderAnimatorListener extends AnimatorListenerAdapter {
    final HeaderScrollListener listener;

    HideHeaderAnimatorListener(HeaderScrollListener listener) {
        this.listener = listener;
    }

    @Override
    public final void onAnimationEnd(Animator animation) {
        this.listener.animating = false;
        this.listener.upDistance = 0;
    }
}
