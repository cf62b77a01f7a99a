/*
 * Volley error callback. Whatever the error, it shows an internal-error OK dialog titled with the
 * app name, hides the fragment's progressView and sets its submitting flag to false.
 */
package com.norlezo.worldjscore.android.detail;

import android.view.View;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.norlezo.worldjscore.android.R;
import com.norlezo.worldjscore.util.ScoreUtils;

/**
 * Handles a failed exchange request for the fragment reached through owner.clickListener.fragment.
 */
final class ProfileErrorListener implements Response.ErrorListener {
    ProfileErrorListener(ExchangeConfirmListener eventListener) {
        owner = eventListener;
    }

    @Override
    public final void onErrorResponse(VolleyError error) {
        if (error != null) {
            error.getMessage();
        }
        // The fragment is reached through owner.clickListener each time, so that chain must still
        // be set when the error arrives.
        ScoreUtils.showOkDialog(owner.clickListener.fragment.getActivity(), owner.clickListener.fragment.getString(R.string.app_name), owner.clickListener.fragment.getString(R.string.popup_internal_error), true, null);
        owner.clickListener.fragment.progressView.setVisibility(View.GONE);
        owner.clickListener.fragment.submitting = false;
    }
    final ExchangeConfirmListener owner;
}
