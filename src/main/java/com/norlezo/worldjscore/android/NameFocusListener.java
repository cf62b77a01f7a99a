/*
 * Handles focus changes on the name field and acts only when its text is blank. Blank text always
 * marks the name invalid; gaining focus shows errorMessage, and losing focus clears the error.
 * Non-blank text is left to the availability check.
 */
package com.norlezo.worldjscore.android;

import android.view.View;
import android.widget.EditText;

import com.norlezo.worldjscore.util.StringUtils;

final class NameFocusListener implements View.OnFocusChangeListener {
    
    final EmailSignActivity activity;
    final EditText input;
    final String errorMessage;
    
    NameFocusListener(EmailSignActivity activity, EditText input, String errorMessage) {
        this.activity = activity;
        this.input = input;
        this.errorMessage = errorMessage;
    }

    @Override
    public final void onFocusChange(View v, boolean hasFocus) {
        String text = input.getText().toString();
        
        if (StringUtils.isBlank(text)) {
            activity.nameValid = false;

            if (hasFocus) {
                // Compared first so the same error is not set again on each focus change.
                if (!errorMessage.equals(activity.nameLayout.getError())) {
                    activity.nameLayout.setError(errorMessage);
                }
            } else {
                // Unlike the email listener, this re-applies the hint on the layout, not on the
                // input.
                activity.nameLayout.setHint(activity.nameLayout.getHint());
                activity.nameLayout.setError(null);
            }
        }
    }
}
