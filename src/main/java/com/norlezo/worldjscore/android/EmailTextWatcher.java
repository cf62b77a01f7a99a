/*
 * Feeds every edit of the email field to the activity's emailChecker; only afterTextChanged acts.
 */
package com.norlezo.worldjscore.android;

import android.text.Editable;
import android.text.TextWatcher;

final class EmailTextWatcher implements TextWatcher {
    
    final EmailSignActivity activity;
    
    EmailTextWatcher(EmailSignActivity activity) {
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
        String email = s.toString();
        // Cancel, replace the text, then start again, so each edit restarts the check with the
        // whole current text rather than the changed span.
        this.activity.emailChecker.cancel();
        this.activity.emailChecker.setText(email);
        this.activity.emailChecker.start();
    }
}
