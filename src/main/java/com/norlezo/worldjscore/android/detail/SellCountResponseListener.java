/*
 * Volley success callback for ExchangeInfoFragment's sell-count request. On a success result it
 * stores the totals, unit price and exchange rate on the fragment and sets the selectable count to
 * its maximum. It then refreshes the fragment's texts and buttons and labels the total with a
 * currency. Any other result shows an internal-error dialog, and progressView is hidden in both
 * cases.
 */
package com.norlezo.worldjscore.android.detail;

import android.view.View;
import com.android.volley.Response;
import com.norlezo.worldjscore.android.R;
import com.norlezo.worldjscore.util.JsonUtils;
import com.norlezo.worldjscore.util.ScoreUtils;

import org.json.JSONObject;

final class SellCountResponseListener implements Response.Listener {
    SellCountResponseListener(ExchangeInfoFragment exchangeinfofragment) {
        owner = exchangeinfofragment;
    }

    @Override
    public final void onResponse(Object response) {
        JSONObject responseJson = (JSONObject) response;
        if ("success".equals(JsonUtils.getSafeString(responseJson, "result"))) {
            owner.totalSold = JsonUtils.getInt(responseJson, "totalSellCount");
            owner.sellCount = JsonUtils.getInt(responseJson, "sellCount");
            owner.unitPrice = JsonUtils.getInt(responseJson, "unit");
            owner.unitPriceUsd = JsonUtils.getFloat(responseJson, "exchangeRate");
            String currency = JsonUtils.getSafeString(responseJson, "currency");
            // Truncates toward zero, so sellCount 2500 with unit 1000 gives 2.5 and then 2. With
            // unit 0, the float division gives Infinity, cast to Integer.MAX_VALUE, or NaN when
            // sellCount is also 0, cast to 0.
            owner.maxCount = (int) ((float) owner.sellCount / (float) owner.unitPrice);
            // count starts at the maximum before updateButtons and updateTotals run.
            owner.count = owner.maxCount;
            owner.totalSellCountText.setText(Integer.toString(owner.totalSold));
            owner.sellCountText.setText(Integer.toString(owner.sellCount));
            owner.updateButtons();
            owner.updateTotals();
            // Only the exact string WON maps to the escaped symbol character; every other value,
            // empty included, is labelled USD.
            if ("WON".equals(currency))
                currency = "\uFFE6";
            else
                currency = "USD";
            owner.totalSumLabelText.setText(String.format("%s (%s)", new Object[] {
                owner.getString(R.string.pick_total_sum), currency
            }));
        } else {
            ScoreUtils.showOkDialog(owner.getActivity(), owner.getString(R.string.app_name), owner.getString(R.string.popup_internal_error), true, null);
        }
        owner.progressView.setVisibility(View.GONE);
    }

    final ExchangeInfoFragment owner;
}
