/*
 * Applies the history response to the fragment. On success it installs the returned exchangeList
 * and shows the empty view only when that list has no entries. On an error result, or any other
 * result value, it shows a dialog and the empty view. The spinner is hidden in every case.
 */
package com.norlezo.worldjscore.android.detail;

import android.view.View;
import com.android.volley.Response;
import com.norlezo.worldjscore.android.R;
import com.norlezo.worldjscore.util.JsonUtils;
import com.norlezo.worldjscore.util.ScoreUtils;

import org.json.JSONObject;

final class ExchangeHistoryResponseListener implements Response.Listener {
    final ExchangeHistoryFragment fragment;

    ExchangeHistoryResponseListener(ExchangeHistoryFragment exchangeHistoryFragment) {
        fragment = exchangeHistoryFragment;
    }

    @Override
    public final void onResponse(Object obj) {
        JSONObject response = (JSONObject) obj;
        String result = JsonUtils.getSafeString(response, "result");
        if ("success".equals(result)) {
            fragment.exchangeList = JsonUtils.getJSONArray(response, "exchangeList");
            fragment.adapter.notifyDataSetChanged();
            if (fragment.exchangeList.length() == 0) {
                fragment.emptyView.setVisibility(View.VISIBLE);
            }
        } else if ("error".equals(result)) {
            // The dialog appears only while the fragment is attached, but the empty view is made
            // visible either way.
            if (fragment.isAdded()) {
                ScoreUtils.showOkDialog(fragment.getActivity(), fragment.getString(R.string.app_name), JsonUtils.getSafeString(response, "errorMessage"), true, null);
            }
            fragment.emptyView.setVisibility(View.VISIBLE);
        } else {
            if (fragment.isAdded()) {
                ScoreUtils.showOkDialog(fragment.getActivity(), fragment.getString(R.string.app_name), fragment.getString(R.string.popup_internal_error), true, null);
            }
            fragment.emptyView.setVisibility(View.VISIBLE);
        }
        fragment.progressView.setVisibility(View.GONE);
    }
}
