/*
 * Dialog button for choosing in-app payment: it logs a SelectInApp event with the parent
 * CreditClickListener's item id, then starts the in-app purchase for that listener's product id.
 */
package com.norlezo.worldjscore.android;

import android.content.DialogInterface;

import com.norlezo.worldjscore.util.AnalyticsTracker;

final class InAppPurchaseListener implements DialogInterface.OnClickListener {
    final CreditClickListener listener;

    InAppPurchaseListener(CreditClickListener listener) {
        this.listener = listener;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        AnalyticsTracker.sendEvent(this.listener.activity, "BuyCredit", AnalyticsTracker.joinParts(new String[]{"SelectInApp", this.listener.itemId}), null);
        InAppPointActivity.startInAppPurchase(this.listener.activity, this.listener.productId);
    }
}
