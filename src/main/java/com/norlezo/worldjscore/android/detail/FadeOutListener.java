/*
 * Finishes a fade animation on a score list view in one of two ways. With hideAfter set, it starts
 * a two-second HideCountdownTimer, stored on the fragment, that later runs animateVisibility on
 * the same view with false. Otherwise it hides the view at once.
 */
package com.norlezo.worldjscore.android.detail;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

final class FadeOutListener extends AnimatorListenerAdapter {
    final boolean hideAfter;
    final View target;
    final ScoreListLock lock;
    final BaseScoreFragment fragment;

    FadeOutListener(BaseScoreFragment fragment, boolean hideAfter, View target, ScoreListLock lock) {
        this.fragment = fragment;
        this.hideAfter = hideAfter;
        this.target = target;
        this.lock = lock;
    }

    @Override
    public final void onAnimationEnd(Animator animation) {
        if (this.hideAfter) {
            this.fragment.countDownTimer = new HideCountdownTimer(this);
            this.fragment.countDownTimer.start();
            return;
        }
        // Checking the flag under the lock keeps a view that was shown again during the animation
        // from being set to GONE.
        synchronized (this.lock) {
            if (!this.lock.shown) {
                this.target.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public final void onAnimationStart(Animator animation) {
    }
}
