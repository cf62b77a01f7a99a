/*
 * Passes each edit of the new-password field to the activity's newPasswordValidator, restarting it
 * with the current text.
 */
package com.norlezo.worldjscore.android;

import android.text.Editable;
import android.text.TextWatcher;

final class NewPasswordWatcher implements TextWatcher {
    @Override
    public final void afterTextChanged(Editable editable) {
        String text = editable.toString();
        // The pending run is cancelled before the text is replaced and a new run started, so each
        // edit restarts the validator with the newest value.
        activity.newPasswordValidator.cancel();
        activity.newPasswordValidator.setText(text);
        activity.newPasswordValidator.start();

    }

    @Override
    public final void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
    }

    @Override
    public final void onTextChanged(CharSequence charSequence, int start, int before, int count) {
    }
    NewPasswordWatcher(ChangePasswordActivity activity){
        this.activity = activity;
    }
    final ChangePasswordActivity activity;
}
