/*
 * Validates a password string passed to onValue and records the outcome on the activity. Blank
 * text gets emptyError, and any length outside 6 to 16 gets lengthError. Lengths from 6 to 16
 * clear the error and are stored and marked valid.
 */
package com.norlezo.worldjscore.android;

import com.norlezo.worldjscore.util.StringCallback;
import com.norlezo.worldjscore.util.StringUtils;

final class PasswordValidationCallback implements StringCallback {
    
    final EmailSignActivity activity;
    final String lengthError;
    final String emptyError;
    
    PasswordValidationCallback(EmailSignActivity activity, String lengthError, String emptyError) {
        this.activity = activity;
        this.lengthError = lengthError;
        this.emptyError = emptyError;
    }
    
    @Override
    public final void onValue(String text) {
        if (!StringUtils.isBlank(text)) {
            int length = text.length();
                
            // The bounds are inclusive and count UTF-16 chars: 5 fails, 6 and 16 pass, and 17
            // fails.
            if (6 <= length && 16 >= length) {
                activity.passwordLayout.setError(null);
                activity.password = text;
                activity.passwordValid = true;

            } else {
                // Set only when different, so repeated checks do not re-apply the same error.
                if (!lengthError.equals(activity.passwordLayout.getError())) {
                    activity.passwordLayout.setError(lengthError);
                }
                activity.passwordValid = false;
            }
        } else {
            if (!emptyError.equals(activity.passwordLayout.getError())) {
                activity.passwordLayout.setError(emptyError);
            }
            activity.passwordValid = false;
        }
        
    }
}
