/*
 * Feeds each edit of the current-password field to the activity's currentPasswordValidator,
 * restarting it with the latest text.
 */
package com.norlezo.worldjscore.android;

import android.text.Editable;
import android.text.TextWatcher;

final class CurrentPasswordWatcher implements TextWatcher {
    @Override
    public final void afterTextChanged(Editable editable) {
        String text = editable.toString();
        // Cancel comes before setText and start, so a run begun for older text is stopped before
        // the new text is set. Quick typing keeps restarting it.
        activity.currentPasswordValidator.cancel();
        activity.currentPasswordValidator.setText(text);
        activity.currentPasswordValidator.start();

    }

    @Override
    public final void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
    }

    @Override
    public final void onTextChanged(CharSequence charSequence, int start, int before, int count) {
    }
    CurrentPasswordWatcher(ChangePasswordActivity activity){
        this.activity = activity;
    }
    final ChangePasswordActivity activity;
}
