/*
 * Handles the server reply to an exchange request sent by ExchangeConfirmListener, reaching
 * ExchangeInfoFragment through the confirm and click listeners. On success it updates the shown
 * totals, recomputes the limit and resets count, saves the figures through RateDialogPrefs,
 * notifies the refresh listener and confirms with a dialog. On an error result it shows the
 * server's message; on any other result it shows a generic error. Every branch ends by hiding the
 * spinner and clearing submitting.
 */
package com.norlezo.worldjscore.android.detail;

import android.view.View;
import com.android.volley.Response;
import com.norlezo.worldjscore.android.R;
import com.norlezo.worldjscore.android.RateDialogPrefs;
import com.norlezo.worldjscore.util.JsonUtils;
import com.norlezo.worldjscore.util.ScoreUtils;

import org.json.JSONObject;

final class ExchangeRequestResponseListener implements Response.Listener {
    final ExchangeConfirmListener confirmListener;

    ExchangeRequestResponseListener(ExchangeConfirmListener exchangeConfirmListener) {
        confirmListener = exchangeConfirmListener;
    }

    @Override
    public final void onResponse(Object obj) {
        JSONObject response = (JSONObject) obj;
        String result = JsonUtils.getSafeString(response, "result");
        if ("success".equals(result)) {
            // The response's totalSellCount and sellCount replace the fragment's figures and are
            // displayed as plain integers.
            confirmListener.clickListener.fragment.totalSold = JsonUtils.getInt(response, "totalSellCount");
            confirmListener.clickListener.fragment.sellCount = JsonUtils.getInt(response, "sellCount");
            confirmListener.clickListener.fragment.totalSellCountText.setText(Integer.toString(confirmListener.clickListener.fragment.totalSold));
            confirmListener.clickListener.fragment.sellCountText.setText(Integer.toString(confirmListener.clickListener.fragment.sellCount));
            // maxCount is how many whole units the remaining sellCount covers: 350 with unitPrice
            // 100 gives 3.5, truncated to 3. With unitPrice 0 the float division gives infinity,
            // or NaN for 0/0, and the int cast turns these into Integer.MAX_VALUE or 0.
            confirmListener.clickListener.fragment.maxCount = (int) (((float) confirmListener.clickListener.fragment.sellCount) / ((float) confirmListener.clickListener.fragment.unitPrice));
            // count starts at the maximum, so plus is disabled until the user lowers it.
            confirmListener.clickListener.fragment.count = confirmListener.clickListener.fragment.maxCount;
            confirmListener.clickListener.fragment.updateButtons();
            // Buttons and totals are redrawn after count changes so they match the new limit.
            confirmListener.clickListener.fragment.updateTotals();
            RateDialogPrefs prefs = RateDialogPrefs.getInstance();
            confirmListener.clickListener.fragment.getContext();
            prefs.setEncodedLevel(confirmListener.clickListener.fragment.totalSold);
            RateDialogPrefs prefs2 = RateDialogPrefs.getInstance();
            confirmListener.clickListener.fragment.getContext();
            prefs2.setEncodedRank(confirmListener.clickListener.fragment.sellCount);
            // The listener is optional; when one was set through setListener it is asked to
            // reload, e.g. an exchange history list.
            if (confirmListener.clickListener.fragment.listener != null) {
                confirmListener.clickListener.fragment.listener.refresh();
            }
            ScoreUtils.showOkDialog(confirmListener.clickListener.fragment.getActivity(), confirmListener.clickListener.fragment.getString(R.string.app_name), confirmListener.clickListener.fragment.getString(R.string.payout_email_sent), true, null);
        } else if ("error".equals(result)) {
            ScoreUtils.showOkDialog(confirmListener.clickListener.fragment.getActivity(), confirmListener.clickListener.fragment.getString(R.string.app_name), JsonUtils.getSafeString(response, "errorMessage"), true, null);
        } else {
            ScoreUtils.showOkDialog(confirmListener.clickListener.fragment.getActivity(), confirmListener.clickListener.fragment.getString(R.string.app_name), confirmListener.clickListener.fragment.getString(R.string.popup_internal_error), true, null);
        }
        // These run after every branch, so even a server error unlocks the send button.
        confirmListener.clickListener.fragment.progressView.setVisibility(View.GONE);
        confirmListener.clickListener.fragment.submitting = false;
    }
}
