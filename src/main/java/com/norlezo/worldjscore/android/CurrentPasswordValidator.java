/*
 * Checks a current-password value, then updates the layout's error, the activity's currentPassword
 * and its currentPasswordValid flag.
 */
package com.norlezo.worldjscore.android;

import com.norlezo.worldjscore.util.StringUtils;
import com.norlezo.worldjscore.util.StringCallback;

final class CurrentPasswordValidator implements StringCallback {
    /**
     * message1 is the wrong-length message and message2 the empty message, so swapping them at the
     * call site swaps the errors shown.
     */
    CurrentPasswordValidator(ChangePasswordActivity activity, String message1, String message2){
        this.activity = activity;
        invalidLengthMessage = message1;
        emptyMessage = message2;
    }
    @Override
    public final void onValue(String s){
        if (StringUtils.isEmpty(s)) {
            // The empty message is set only when it is not already the shown error.
            if (!emptyMessage.equals(activity.currentPasswordLayout.getError())) {
                activity.currentPasswordLayout.setError(emptyMessage);
            }
            activity.currentPasswordValid = false;
        } else {
            int length = s.length();
            // Valid lengths are 6 to 16 inclusive. "secret" (6) clears the error and is stored;
            // "pass1" (5) or a 17-character value shows the wrong-length message and stores
            // nothing.
            if (6 <= length && 16 >= length) {
                activity.currentPasswordLayout.setError(null);
                activity.currentPassword = s;
                activity.currentPasswordValid = true;
            } else {
                if (!invalidLengthMessage.equals(activity.currentPasswordLayout.getError())) {
                    activity.currentPasswordLayout.setError(invalidLengthMessage);
                }
                activity.currentPasswordValid = false;
            }
        }
    }
    final String invalidLengthMessage;
    final String emptyMessage;
    final ChangePasswordActivity activity;
}
