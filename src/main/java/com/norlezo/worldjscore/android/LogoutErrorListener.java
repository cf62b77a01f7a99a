/*
 * Error callback for the /issueId.score logout request. It shows an internal-error dialog and
 * dismisses the loading dialog; the local logout done earlier stays in effect.
 */
package com.norlezo.worldjscore.android;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.norlezo.worldjscore.util.ScoreUtils;

final class LogoutErrorListener implements Response.ErrorListener {
    final LogoutConfirmListener parent;

    LogoutErrorListener(LogoutConfirmListener parent) {
        this.parent = parent;
    }

    @Override
    public final void onErrorResponse(VolleyError error) {
        String msg = error == null ? "" : error.getMessage();
        // The dialog's fourth argument is false and it has no click listener.
        ScoreUtils.showOkDialog(this.parent.parent.activity,
                this.parent.parent.activity.getString(R.string.app_name),
                this.parent.parent.activity.getString(R.string.popup_internal_error),
                false, null);
        this.parent.parent.activity.loadingDialog.dismiss();
    }
}
