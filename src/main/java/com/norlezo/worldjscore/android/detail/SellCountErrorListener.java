/*
 * Volley error callback for ExchangeInfoFragment's sell-count request. Whatever the error, it
 * shows an internal-error OK dialog titled with the app name and hides the fragment's
 * progressView. None of the fragment's sell figures are changed.
 */
package com.norlezo.worldjscore.android.detail;

import android.view.View;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.norlezo.worldjscore.android.R;
import com.norlezo.worldjscore.util.ScoreUtils;

final class SellCountErrorListener implements Response.ErrorListener {
    SellCountErrorListener(ExchangeInfoFragment exchangeinfofragment) {
        owner = exchangeinfofragment;
    }

    @Override
    public final void onErrorResponse(VolleyError volleyerror)
    {
        if(volleyerror != null) {
            volleyerror.getMessage();
        }
        ScoreUtils.showOkDialog(owner.getActivity(), owner.getString(R.string.app_name), owner.getString(R.string.popup_internal_error), true, null);
        owner.progressView.setVisibility(View.GONE);
    }

    final ExchangeInfoFragment owner;
}
