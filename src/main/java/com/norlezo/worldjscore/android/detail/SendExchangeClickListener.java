/*
 * Validates a payout request when the send text is tapped and, if it is valid, asks for
 * confirmation. Checks run in order: a zero count shows the minimum payout message with unitPrice,
 * a blank email asks for one, and a malformed email is rejected. Only a well-formed email opens
 * the confirm dialog, whose OK is handled by ExchangeConfirmListener.
 */
package com.norlezo.worldjscore.android.detail;

import android.annotation.SuppressLint;
import android.util.Patterns;
import android.view.View;

import com.norlezo.worldjscore.android.R;
import com.norlezo.worldjscore.util.AnalyticsTracker;
import com.norlezo.worldjscore.util.ScoreUtils;
import com.norlezo.worldjscore.util.StringUtils;

final class SendExchangeClickListener implements View.OnClickListener {
    final ExchangeInfoFragment fragment;

    SendExchangeClickListener(ExchangeInfoFragment exchangeInfoFragment) {
        fragment = exchangeInfoFragment;
    }

    @Override
    @SuppressLint({"StringFormatInvalid"})
    public final void onClick(View view) {
        // Taps are ignored while a submission is pending.
        if (!fragment.submitting) {
            // The event is sent before validation, so invalid attempts are logged too; its label
            // is count times unitPrice, e.g. 300.
            AnalyticsTracker.sendEvent(fragment.getContext(), "Exchange", "SendExchange", String.valueOf(fragment.count * fragment.unitPrice));
            String email = fragment.emailEdit.getText().toString();
            if (fragment.count == 0) {
                ScoreUtils.showOkDialog(fragment.getActivity(), fragment.getString(R.string.app_name), String.format(fragment.getString(R.string.payout_available), new Object[]{Integer.valueOf(fragment.unitPrice)}), true, null);
            } else if (StringUtils.isBlank(email)) {
                ScoreUtils.showOkDialog(fragment.getActivity(), fragment.getString(R.string.app_name), fragment.getString(R.string.enter_email), true, null);
            } else if (Patterns.EMAIL_ADDRESS.matcher(email).matches()) {
                ScoreUtils.showConfirmDialog(fragment.getActivity(), fragment.getString(R.string.app_name), fragment.getString(R.string.payout_confirm), true, R.string.ok, new ExchangeConfirmListener(this, email), R.string.cancel, null);
            } else {
                ScoreUtils.showOkDialog(fragment.getActivity(), fragment.getString(R.string.app_name), fragment.getString(R.string.incorrect_email), true, null);
            }
        }
    }
}
