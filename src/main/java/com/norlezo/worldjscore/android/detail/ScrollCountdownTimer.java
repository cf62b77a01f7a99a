/*
 * Polls every 200 ms for up to three seconds until the team stat layout is visible inside the
 * scroll view, then starts the gauge animations. Ticks are skipped while the fragment is marked
 * refreshing, and the first hit cancels the timer before calling markRefreshing.
 */
package com.norlezo.worldjscore.android.detail;

import android.graphics.Rect;
import android.os.CountDownTimer;

import com.norlezo.worldjscore.custom.view.ScoreGaugeView;

final class ScrollCountdownTimer extends CountDownTimer {
    final DelayedScrollRunnable parent;

    ScrollCountdownTimer(DelayedScrollRunnable parent) {
        super(3000, 200);
        this.parent = parent;
    }

    /**
     * If three seconds pass without the layout appearing, this timer leaves the gauges unanimated.
     */
    @Override
    public final void onFinish() {
    }

    @Override
    public final void onTick(long millisUntilFinished) {
        synchronized (this.parent.fragment.keyStatViews) {
            if (!this.parent.fragment.refreshing) {
                Rect currentViewport = new Rect();
                this.parent.fragment.scrollView.getHitRect(currentViewport);
                // Animate the gauges once the team stat layout scrolls into view
                if (this.parent.fragment.teamStatLayout.getLocalVisibleRect(currentViewport)) {
                    this.parent.timer.cancel();
                    MatchDetailFragment.markRefreshing(this.parent.fragment);
                    int gaugeCount = this.parent.fragment.keyStatViews.size();
                    for (int i = 0; i < gaugeCount; i++) {
                        ScoreGaugeView scoreGaugeView = (ScoreGaugeView) this.parent.fragment.keyStatViews.get(i);
                        // Grows by 100 per gauge: index 0 gets 20, index 1 gets 120, index 2 gets
                        // 220.
                        long duration = 20 + ((long) (i * 100));
                        scoreGaugeView.animateBars(duration);
                    }
                }
            }
        }
    }
}
