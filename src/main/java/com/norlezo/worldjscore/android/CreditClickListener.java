/*
 * Handles a tap on a credit item: it logs the selection to analytics and Facebook tracking, then
 * picks a purchase path from the login state and the externalPayment flag. With external payment
 * enabled it shows a three-button dialog whose handlers (external, in-app, and login or cancel)
 * read this listener's fields. Otherwise a logged-in user goes straight to in-app purchase, and a
 * logged-out user gets a dialog offering to continue or to log in.
 */
package com.norlezo.worldjscore.android;

import android.view.View;

import com.norlezo.worldjscore.util.AnalyticsTracker;
import com.norlezo.worldjscore.util.FacebookTracker;
import com.norlezo.worldjscore.util.ScoreUtils;

final class CreditClickListener implements View.OnClickListener {
    final InAppPointActivity activity;
    final boolean externalPayment;
    final String itemId;
    final String dialogTitle;
    final String productId;

    CreditClickListener(InAppPointActivity activity, String itemId, boolean externalPayment, String dialogTitle, String productId) {
        this.activity = activity;
        this.itemId = itemId;
        this.externalPayment = externalPayment;
        this.dialogTitle = dialogTitle;
        this.productId = productId;
    }

    @Override
    public final void onClick(View view) {
        AnalyticsTracker.sendEvent(this.activity, "BuyCredit", AnalyticsTracker.joinParts(new String[]{"SelectItem", this.itemId}), null);
        FacebookTracker.sendEvent(this.activity, "CreditItem-Click");
        RateDialogPrefs.getInstance();
        boolean logined = RateDialogPrefs.isLoggedIn(this.activity);
        if (this.externalPayment) {
            String confirmMessage;
            // Logged-out users see the external message followed by a warning, each paragraph
            // starting with the same prefix character.
            if (logined)
                confirmMessage = this.activity.getString(R.string.external_message);
            else
                confirmMessage = "\u318d" + this.activity.getString(R.string.external_message) + "\n\n\u318d" + this.activity.getString(R.string.external_warn);

            // The third button reads cancel when logged in and login otherwise;
            // LoginRedirectListener gets the same flag, so it opens login only in the logged-out
            // case.
            ScoreUtils.showThreeButtonDialog(this.activity, this.dialogTitle, confirmMessage, true, R.string.external_payment, new ExternalPurchaseListener(this), R.string.inapp_payment, new InAppPurchaseListener(this), logined ? R.string.cancel : R.string.login, new LoginRedirectListener(this, logined));
        } else if (logined) {
            InAppPointActivity.startInAppPurchase(this.activity, this.productId);
        } else {
            String retryMessage = this.activity.getString(R.string.external_warn);
            // OK still starts the in-app purchase through PurchaseRetryListener, while the login
            // button opens LoginActivity instead.
            ScoreUtils.showConfirmDialog(this.activity, this.activity.getString(R.string.app_name), retryMessage, true, R.string.ok, new PurchaseRetryListener(this), R.string.login, new LoginClickListener(this));
        }
    }
}
