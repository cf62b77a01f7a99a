package com.norlezo.worldjscore.android.detail;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.norlezo.worldjscore.android.R;
import com.norlezo.worldjscore.util.ScoreUtils;

/**
 * Handles a failed exchange request for the fragment reached through owner.parent.owner.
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
        // Shows the internal error dialog, hides progress (8 is View.GONE) and clears submitting
        // so another submission can start.
        ScoreUtils.showOkDialog(owner.parent.owner.getActivity(), owner.parent.owner.getString(R.string.app_name), owner.parent.owner.getString(R.string.popup_internal_error), true, null);
        owner.parent.owner.progressView.setVisibility(8);
        owner.parent.owner.submitting = false;
    }
    final ExchangeConfirmListener owner;
}
