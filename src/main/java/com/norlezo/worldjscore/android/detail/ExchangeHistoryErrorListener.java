/*
 * Handles a failed history request by showing an internal error dialog, hiding the spinner and
 * showing the empty view.
 */
package com.norlezo.worldjscore.android.detail;

import android.view.View;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.norlezo.worldjscore.android.R;
import com.norlezo.worldjscore.util.ScoreUtils;

final class ExchangeHistoryErrorListener implements Response.ErrorListener {
    final ExchangeHistoryFragment fragment;

    ExchangeHistoryErrorListener(ExchangeHistoryFragment exchangeHistoryFragment) {
        fragment = exchangeHistoryFragment;
    }

    @Override
    public final void onErrorResponse(VolleyError error) {
        if (error != null) {
            error.getMessage();
        }
        // getString throws on a detached fragment, so nothing is shown or changed once the
        // fragment has left its activity.
        if (!fragment.isAdded()) {
            return;
        }
        ScoreUtils.showOkDialog(fragment.getActivity(), fragment.getString(R.string.app_name), fragment.getString(R.string.popup_internal_error), true, null);
        fragment.progressView.setVisibility(View.GONE);
        fragment.emptyView.setVisibility(View.VISIBLE);
    }
}
