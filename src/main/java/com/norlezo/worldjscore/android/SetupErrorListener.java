/*
 * Error callback for the setup-info request: it hides the activity's progress view when there is
 * one and finishes the InAppPointActivity.
 */
package com.norlezo.worldjscore.android;

import android.view.View;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.norlezo.worldjscore.util.StringUtils;

final class SetupErrorListener implements Response.ErrorListener {
    final InAppPointActivity activity;

    SetupErrorListener(InAppPointActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onErrorResponse(VolleyError error) {
        new StringBuilder("Fail to get setup info. response error:")
                .append(error == null ? "" : StringUtils.nullToEmpty(error.getMessage()));
        // progressView can be null, so it is checked before being hidden.
        if (this.activity.progressView != null)
            this.activity.progressView.setVisibility(View.GONE);
        this.activity.finish();
    }
}
