/*
 * Finishes the slide down by offset. It clears the animating guard so HeaderScrollListener may
 * animate again, and resets downDistance so the next slide needs a fresh threshold.
 */
package com.norlezo.worldjscore.android;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

final class ShowHeaderAnimatorListener extends AnimatorListenerAdapter {
    final HeaderScrollListener listener;

    ShowHeaderAnimatorListener(HeaderScrollListener listener) {
        this.listener = listener;
    }

    @Override
    public final void onAnimationEnd(Animator animation) {
        this.listener.animating = false;
        this.listener.downDistance = 0;
    }
}
