/*
 * Receives the outcome of a payment request for one product and reports it back to the
 * InAppPointActivity.
 */
package com.norlezo.worldjscore.android;

import com.norlezo.worldjscore.util.ScoreUtils;
import com.skplanet.dodo.b_2;
import com.skplanet.dodo.c;

final class PaymentCallback implements b_2 {
    final InAppPointActivity activity;
    final String productId;

    PaymentCallback(InAppPointActivity activity, String productId) {
        this.activity = activity;
        this.productId = productId;
    }

    @Override
    public final void a(c response) {
        // The response is handed to PaymentResponseTask through runOnUiThread, because that task
        // shows dialogs and updates the activity.
        this.activity.runOnUiThread(new PaymentResponseTask(this, response));
    }

    @Override
    public final void a(String errorCode, String errorMessage) {
        new StringBuilder("request_payment error errCode:").append(errorCode).append(" errMessage:").append(errorMessage);
        // The dialog shows the internal-error text followed by the bracketed code and the message,
        // for example "...[E01] timeout".
        ScoreUtils.showOkDialog(this.activity, this.activity.getString(R.string.app_name), this.activity.getString(R.string.popup_internal_error) + "[" + errorCode + "] " + errorMessage, true, null);
    }
}
