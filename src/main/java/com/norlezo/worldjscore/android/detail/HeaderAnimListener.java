/*
 * Clears HeaderScrollListener.animating when the compact-header slide ends, so the listener can
 * fade the header or start its next slide.
 */
package com.norlezo.worldjscore.android.detail;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

final class HeaderAnimListener extends AnimatorListenerAdapter {

    final HeaderScrollListener owner;

    HeaderAnimListener(HeaderScrollListener owner) {
        this.owner = owner;
    }

    @Override
    public final void onAnimationEnd(Animator animation) {
        owner.animating = false;
    }
}
