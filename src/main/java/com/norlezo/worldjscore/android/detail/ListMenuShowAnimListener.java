/*
 * Clears ListMenuScrollListener.animating when the menu's slide back to its resting Y ends,
 * allowing the next hide or show animation.
 */
package com.norlezo.worldjscore.android.detail;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

final class ListMenuShowAnimListener extends AnimatorListenerAdapter {

    final ListMenuScrollListener scrollListener;

    ListMenuShowAnimListener(ListMenuScrollListener listener) {
        this.scrollListener = listener;
    }

    @Override
    public final void onAnimationEnd(Animator animation) {
        scrollListener.animating = false;
    }
}
