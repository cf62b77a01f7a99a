/*
 * Clears RecyclerMenuScrollListener.animating when the menu's hide slide ends, so a later scroll
 * can start the next show or hide animation.
 */
package com.norlezo.worldjscore.android.detail;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

final class RecyclerMenuHideAnimListener extends AnimatorListenerAdapter {

    final RecyclerMenuScrollListener scrollListener;

    RecyclerMenuHideAnimListener(RecyclerMenuScrollListener listener) {
        this.scrollListener = listener;
    }

    @Override
    public final void onAnimationEnd(Animator animation) {
        scrollListener.animating = false;
    }
}
