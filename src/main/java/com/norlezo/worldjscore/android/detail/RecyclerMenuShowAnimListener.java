/*
 * Clears RecyclerMenuScrollListener.animating when the menu's show slide ends, so a later scroll
 * can start the next hide or show animation.
 */
package com.norlezo.worldjscore.android.detail;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

final class RecyclerMenuShowAnimListener extends AnimatorListenerAdapter {

    final RecyclerMenuScrollListener scrollListener;

    RecyclerMenuShowAnimListener(RecyclerMenuScrollListener listener) {
        this.scrollListener = listener;
    }

    @Override
    public final void onAnimationEnd(Animator animation) {
        scrollListener.animating = false;
    }
}
