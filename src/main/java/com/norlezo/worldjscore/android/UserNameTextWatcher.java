/*
 * Debounces edits to the new-name field: after each change, the activity's nameCheckTimer is
 * cancelled, given the full current text and restarted, so a burst of typing only restarts the
 * countdown with the latest text.
 */
package com.norlezo.worldjscore.android;

import android.text.Editable;
import android.text.TextWatcher;

final class UserNameTextWatcher implements TextWatcher {
    final ChangeUserNameActivity activity;

    UserNameTextWatcher(ChangeUserNameActivity changeUserNameActivity) {
        activity = changeUserNameActivity;
    }

    @Override
    public final void beforeTextChanged(CharSequence text, int start, int count, int after) {
    }

    @Override
    public final void onTextChanged(CharSequence text, int start, int before, int count) {
    }

    @Override
    public final void afterTextChanged(Editable editable) {
        String name = editable.toString();
        // Cancelling first stops a countdown from an earlier edit from running on with older text.
        activity.nameCheckTimer.cancel();
        activity.nameCheckTimer.setText(name);
        activity.nameCheckTimer.start();
    }
}
