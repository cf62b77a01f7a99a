/*
 * Error listener for loading the temporary screen's list. It hides the progress view when one
 * exists and leaves the RecyclerView untouched.
 */
package com.norlezo.worldjscore.android;

import android.view.View;
import com.android.volley.Response;
import com.android.volley.VolleyError;

final class TempListErrorListener implements Response.ErrorListener {
    final FavoriteTeamLeagueTempActivity activity;

    TempListErrorListener(FavoriteTeamLeagueTempActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onErrorResponse(VolleyError error) {
        if (error != null) {
            error.getMessage();
        }
        if (this.activity.progressView != null) {
            this.activity.progressView.setVisibility(View.GONE);
        }
    }
}
