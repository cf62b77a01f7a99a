/*
 * Error callback for the favorites or search list request made by SetupInterestActivity. It reads
 * the error message and hides the activity's progress bar.
 */
package com.norlezo.worldjscore.android;

import android.view.View;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.norlezo.worldjscore.util.StringUtils;

final class FavoriteListErrorListener implements Response.ErrorListener {
    final SetupInterestActivity activity;

    FavoriteListErrorListener(SetupInterestActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onErrorResponse(VolleyError error) {
        new StringBuilder("FavoriteList response error:")
                .append(error == null ? "" : StringUtils.nullToEmpty(error.getMessage()));
        // Without this, the loading spinner would stay on screen after a failed request, because
        // only the success path hides it otherwise.
        this.activity.progressBar.setVisibility(View.GONE);
    }
}
