/*
 * Clears MenuScrollListener.animating when the menu has slid to its hidden Y, so the next show or
 * hide animation can start.
 */
package com.norlezo.worldjscore.android.detail;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

final class MenuHideAnimListener extends AnimatorListenerAdapter {

    final MenuScrollListener scrollListener;

    MenuHideAnimListener(MenuScrollListener listener) {
        this.scrollListener = listener;
    }

    @Override
    public final void onAnimationEnd(Animator animation) {
        scrollListener.animating = false;
    }
}
