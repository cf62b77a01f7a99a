/*
 * Feeds every edit of the name field to the activity's nameChecker; only afterTextChanged acts.
 */
package com.norlezo.worldjscore.android;

import android.text.Editable;
import android.text.TextWatcher;

final class NameTextWatcher implements TextWatcher {
    
    final EmailSignActivity activity;
    
    NameTextWatcher(EmailSignActivity activity) {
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
        String name = s.toString();
        // Cancel, replace the text, then start again, so each edit restarts the check with the
        // whole current text rather than the changed span.
        this.activity.nameChecker.cancel();
        this.activity.nameChecker.setText(name);
        this.activity.nameChecker.start();
    }
}
