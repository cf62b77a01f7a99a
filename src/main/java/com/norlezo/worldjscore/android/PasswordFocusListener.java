/*
 * Handles focus changes on the password field and acts only when its text is blank. Blank text
 * always marks the password invalid; gaining focus shows errorMessage, and losing focus clears the
 * error and re-applies the layout's hint. Non-blank text is left to PasswordValidationCallback.
 */
package com.norlezo.worldjscore.android;

import android.view.View;
import android.widget.EditText;

import com.norlezo.worldjscore.util.StringUtils;

final class PasswordFocusListener implements View.OnFocusChangeListener {

    final EmailSignActivity activity;
    final EditText input;
    final String errorMessage;
    
    PasswordFocusListener(EmailSignActivity activity, EditText input, String errorMessage) {
        this.activity = activity;
        this.input = input;
        this.errorMessage = errorMessage;
    }
    
    @Override
    public final void onFocusChange(View v, boolean hasFocus) {
        String text = input.getText().toString();
        
        if (StringUtils.isBlank(text)) {
            activity.passwordValid = false;

            if (hasFocus) {
                // Compared first so the same error is not set again on each focus change.
                if (!errorMessage.equals(activity.passwordLayout.getError())) {
                    activity.passwordLayout.setError(errorMessage);
                }
            } else {
                // As in the name listener, the hint is re-applied on the layout rather than the
                // input.
                activity.passwordLayout.setHint(activity.passwordLayout.getHint());
                activity.passwordLayout.setError(null);
            }
        }
    }
}
