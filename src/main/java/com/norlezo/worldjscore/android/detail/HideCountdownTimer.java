/*
 * Two-second delay used after a fade ends. It does nothing on tick, and on finish it animates the
 * FadeOutListener's target with false, unless the fragment has since become loaded.
 */
package com.norlezo.worldjscore.android.detail;

import android.os.CountDownTimer;

final class HideCountdownTimer extends CountDownTimer {
    final FadeOutListener listener;

    HideCountdownTimer(FadeOutListener fadeOutListener) {
        super(2000, 2000);
        this.listener = fadeOutListener;
    }

    @Override
    public final void onFinish() {
        if (!this.listener.fragment.loaded) {
            FadeOutListener fadeOutListener = this.listener;
            BaseScoreFragment.animateVisibility(fadeOutListener.fragment, fadeOutListener.target, false, fadeOutListener.fragment.refreshHolder);
        }
    }

    @Override
    public final void onTick(long millisUntilFinished) {
    }
}
