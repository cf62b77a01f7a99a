/*
 * Handles the OK button of the payout confirmation dialog. It marks the exchange screen as
 * submitting, shows its spinner and stores the entered email. It then sends the exchange request,
 * whose reply goes to ExchangeRequestResponseListener and whose failure goes to
 * ProfileErrorListener.
 */
package com.norlezo.worldjscore.android.detail;

import android.content.DialogInterface;

import android.view.View;
import com.norlezo.worldjscore.android.RateDialogPrefs;
import com.norlezo.worldjscore.android.network.RequestManager;
import com.norlezo.worldjscore.util.CryptoUtils;

import java.util.HashMap;
import java.util.Map;

final class ExchangeConfirmListener implements DialogInterface.OnClickListener {
    final String email;

    final SendExchangeClickListener clickListener;

    ExchangeConfirmListener(SendExchangeClickListener sendExchangeClickListener, String str) {
        clickListener = sendExchangeClickListener;
        email = str;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        // Setting submitting first makes SendExchangeClickListener ignore further taps until
        // ExchangeRequestResponseListener resets it.
        clickListener.fragment.submitting = true;
        clickListener.fragment.progressView.setVisibility(View.VISIBLE);
        RateDialogPrefs.getInstance();
        RateDialogPrefs.setEncryptedEmail(clickListener.fragment.getContext(), email);
        Map params = new HashMap();
        // The requested amount is units times unit price, e.g. count 3 with unitPrice 100 sends
        // 300.
        params.put("sellCount", Integer.valueOf(clickListener.fragment.count * clickListener.fragment.unitPrice));
        params.put("email", CryptoUtils.aesEncrypt(email, "YOUR_EMAIL_KEY"));
        RequestManager.getInstance(clickListener.fragment.getContext()).getWithRetry("/requestExchange.json", params, new ExchangeRequestResponseListener(this), new ProfileErrorListener(this));
    }
}
