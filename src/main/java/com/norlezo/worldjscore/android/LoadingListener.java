/*
 * Hides a view while a snap runs. When the snap ends, it posts a UserSearchShowViewRunnable on a
 * new Handler to run 300 ms later.
 */
package com.norlezo.worldjscore.android;

import android.os.Handler;
import android.view.View;

import com.norlezo.worldjscore.view.SnapCallback;

final class LoadingListener implements SnapCallback {
    final UserSearchActivity activity;
    final View view;

    LoadingListener(UserSearchActivity activity, View view) {
        this.activity = activity;
        this.view = view;
    }

    @Override
    public final void onSnapStart() {
        // The view may be null, and then nothing is hidden.
        if (this.view != null) {
            this.view.setVisibility(View.GONE);
        }
    }

    @Override
    public final void onSnapEnd() {
        (new Handler()).postDelayed(new UserSearchShowViewRunnable(this), 300L);
    }
}
