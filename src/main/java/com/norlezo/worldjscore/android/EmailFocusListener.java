/*
 * Handles focus changes on the email field and acts only when its text is blank. A blank field is
 * always marked invalid; gaining focus shows errorMessage, and losing focus clears the error and
 * re-applies the current hint. Non-blank text is left to the availability check.
 */
package com.norlezo.worldjscore.android;

import android.view.View;
import android.widget.EditText;

import com.norlezo.worldjscore.util.StringUtils;

final class EmailFocusListener implements View.OnFocusChangeListener {

    final EmailSignActivity activity;
    final EditText input;
    final String errorMessage;
    
    EmailFocusListener(EmailSignActivity activity, EditText input, String errorMessage) {
        this.activity = activity;
        this.input = input;
        this.errorMessage = errorMessage;
    }
    
    @Override
    public final void onFocusChange(View v, boolean hasFocus) {
        String text = input.getText().toString();
        
        if (StringUtils.isBlank(text)) {
            activity.emailValid = false;

            if (hasFocus) {
                // Compared first so the same error is not set again on every focus change.
                if (!errorMessage.equals(activity.emailLayout.getError())) {
                    activity.emailLayout.setError(errorMessage);
                }
            } else {
                input.setHint(input.getHint());
                activity.emailLayout.setError(null);
            }
        }
    }
}
