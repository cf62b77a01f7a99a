/*
 * Success listener for the team removal request; it ignores the response because the row is
 * already gone locally.
 */
package com.norlezo.worldjscore.android;

import com.android.volley.Response;

final class RemoveTeamSuccessListener implements Response.Listener {
    final DeleteConfirmListener listener;

    RemoveTeamSuccessListener(DeleteConfirmListener listener) {
        this.listener = listener;
    }

    @Override
    public final void onResponse(Object obj) {
    }
}
