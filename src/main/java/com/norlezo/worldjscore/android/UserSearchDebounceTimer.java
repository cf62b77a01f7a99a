/*
 * Debounce for user search: each timer carries one fixed query and passes it to
 * UserSearchActivity.startSearch once its second elapses without a cancel. onTick does nothing.
 */
package com.norlezo.worldjscore.android;

import android.os.CountDownTimer;

final class UserSearchDebounceTimer extends CountDownTimer {
    final UserSearchActivity activity;
    private String query;

    public UserSearchDebounceTimer(UserSearchActivity activity, String query) {
        // One-second countdown. The search runs only if the timer finishes without being cancelled
        // first.
        super(1000L, 1000L);
        this.activity = activity;
        this.query = query;
    }

    @Override
    public final void onTick(long millisUntilFinished) {}

    @Override
    public final void onFinish() {
        UserSearchActivity.startSearch(this.activity, this.query);
    }
}
