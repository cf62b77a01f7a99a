/*
 * Checks an email string passed in through StringCallback and updates EmailSignActivity's email
 * state and the error shown on its email layout. A well-formed address in signup mode is handed to
 * requestEmailCheck instead of being accepted here; in login mode it is stored and marked valid at
 * once.
 */
package com.norlezo.worldjscore.android;

import com.norlezo.worldjscore.util.StringCallback;
import com.norlezo.worldjscore.util.StringUtils;

final class EmailValidationCallback implements StringCallback {
    EmailValidationCallback(final EmailSignActivity activity, final String requiredMessage, final String invalidMessage) {
        this.activity = activity;
        this.requiredMessage = requiredMessage;
        this.invalidMessage = invalidMessage;
    }
    
    @Override
    public final void onValue(final String value) {
        if (android.util.Patterns.EMAIL_ADDRESS.matcher(value).matches()) {
            if (this.activity.isSignup) {
                EmailSignActivity.requestEmailCheck(this.activity, value);
            } else {
                this.activity.emailLayout.setError(null);
                this.activity.email = value;
                this.activity.emailValid = true;
            }
        } else {
            // Blank input gets the required message and any other bad input gets the invalid
            // message; each is set only when it differs from the current error, so repeated calls
            // leave an identical error alone.
            if (StringUtils.isBlank(value)) {
                if (!this.requiredMessage.equals(this.activity.emailLayout.getError())) {
                    this.activity.emailLayout.setError(this.requiredMessage);
                }
            } else {
                if (!this.invalidMessage.equals(this.activity.emailLayout.getError())) {
                    this.activity.emailLayout.setError(this.invalidMessage);
                }
            }
            this.activity.emailValid = false;
        }
    }
    
    final EmailSignActivity activity;
    
    final String requiredMessage;
    
    final String invalidMessage;
}
