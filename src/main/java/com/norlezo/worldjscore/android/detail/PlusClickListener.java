/*
 * Raises the exchange count on a plus tap, logs an analytics event and redraws the buttons and
 * totals.
 */
package com.norlezo.worldjscore.android.detail;

import android.view.View;

import com.norlezo.worldjscore.util.AnalyticsTracker;

final class PlusClickListener implements View.OnClickListener {
    final ExchangeInfoFragment fragment;

    PlusClickListener(ExchangeInfoFragment exchangeInfoFragment) {
        fragment = exchangeInfoFragment;
    }

    @Override
    public final void onClick(View view) {
        // Only an exact match with maxCount stops the increase, so the limit holds only while
        // count starts at or below maxCount.
        if (fragment.maxCount != fragment.count) {
            AnalyticsTracker.sendEvent(fragment.getContext(), "Exchange", "Plus", null);
            fragment.count = fragment.count + 1;
            fragment.updateButtons();
            fragment.updateTotals();
        }
    }
}
