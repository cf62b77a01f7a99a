/*
 * OK-button handler of the logged-out purchase prompt: it starts the in-app purchase for the
 * parent CreditClickListener's product id, whatever the login state.
 */
package com.norlezo.worldjscore.android;

import android.content.DialogInterface;

final class PurchaseRetryListener implements DialogInterface.OnClickListener {
    final CreditClickListener listener;

    PurchaseRetryListener(CreditClickListener listener) {
        this.listener = listener;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        InAppPointActivity.startInAppPurchase(this.listener.activity, this.listener.productId);
    }
}
