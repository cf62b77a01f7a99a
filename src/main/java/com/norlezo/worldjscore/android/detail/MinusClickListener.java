/*
 * Lowers the exchange count on a minus tap, logs an analytics event and redraws the buttons and
 * totals.
 */
package com.norlezo.worldjscore.android.detail;

import android.view.View;

import com.norlezo.worldjscore.util.AnalyticsTracker;

final class MinusClickListener implements View.OnClickListener {
    final ExchangeInfoFragment fragment;

    MinusClickListener(ExchangeInfoFragment exchangeInfoFragment) {
        fragment = exchangeInfoFragment;
    }

    @Override
    public final void onClick(View view) {
        // count never drops below 1 here; a tap at 1 or less does nothing and sends no event.
        if (1 < fragment.count) {
            AnalyticsTracker.sendEvent(fragment.getContext(), "Exchange", "Minus", null);
            fragment.count = fragment.count - 1;
            fragment.updateButtons();
            fragment.updateTotals();
        }
    }
}
