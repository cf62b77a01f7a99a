/*
 * Handles a failed intro request by showing a non-cancelable OK dialog whose button finishes the
 * Intro activity.
 */
package com.norlezo.worldjscore.android;

import android.content.DialogInterface;
import android.content.res.Resources;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.norlezo.worldjscore.util.ScoreUtils;
import com.norlezo.worldjscore.util.StringUtils;

final class IntroErrorListener implements Response.ErrorListener {
    final Intro intro;

    IntroErrorListener(Intro intro) {
        this.intro = intro;
    }

    @Override
    public final void onErrorResponse(VolleyError error) {
        String errorMessage;
        // A null error or null message becomes an empty string, which then falls through to the
        // internal-error text.
        if (error == null)
            errorMessage = "";
        else
            errorMessage = StringUtils.nullToEmpty(error.getMessage());
        boolean network_error = false;
        // Only message text naming ConnectException or UnknownHostException counts as a network
        // problem; every other failure shows the internal-error message.
        if ((errorMessage.contains("ConnectException")) || (errorMessage.contains("UnknownHostException")))
            network_error = true;
        int id;
        if (network_error)
            id = R.string.popup_network_error;
        else
            id = R.string.popup_internal_error;
        String message = this.intro.getString(id);
        Resources res = this.intro.getResources();
        String title = res.getString(R.string.app_name);
        DialogInterface.OnClickListener cancelListener = new IntroErrorDismissListener(this);
        // The shown dialog replaces whatever intro.loadingDialog held before.
        this.intro.loadingDialog = ScoreUtils.showOkDialog(this.intro, title, message, false, cancelListener);
    }
}
