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
                EmailSignActivity.validateSignupEmail(this.activity, value);
            } else {
                this.activity.emailInputLayout.setError(null);
                this.activity.email = value;
                this.activity.emailValid = true;
            }
        } else {
            if (StringUtils.isBlank(value)) {
                if (!this.requiredMessage.equals(this.activity.emailInputLayout.getError())) {
                    this.activity.emailInputLayout.setError(this.requiredMessage);
                }
            } else {
                if (!this.invalidMessage.equals(this.activity.emailInputLayout.getError())) {
                    this.activity.emailInputLayout.setError(this.invalidMessage);
                }
            }
            this.activity.emailValid = false;
        }
    }
    
    final EmailSignActivity activity;
    
    final String requiredMessage;
    
    final String invalidMessage;
}
