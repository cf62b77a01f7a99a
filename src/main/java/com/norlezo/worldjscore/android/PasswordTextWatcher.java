/*
 * Feeds every edit of the password field to the activity's passwordChecker; only afterTextChanged
 * acts.
 */
package com.norlezo.worldjscore.android;

import android.text.Editable;
import android.text.TextWatcher;

final class PasswordTextWatcher implements TextWatcher {
    
    final EmailSignActivity activity;
    
    PasswordTextWatcher(EmailSignActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void beforeTextChanged(CharSequence s, int start, int count,
            int after) {
    }

    @Override
    public final void onTextChanged(CharSequence s, int start, int before,
            int count) {
    }

    @Override
    public final void afterTextChanged(Editable s) {
        String password = s.toString();
        // Cancel, replace the text, then start again, so each edit restarts the check with the
        // whole current text rather than only the changed span.
        this.activity.passwordChecker.cancel();
        this.activity.passwordChecker.setText(password);
        this.activity.passwordChecker.start();
    }
    
}
