/*
 * Judges a new-password value, then updates the layout's error, the activity's newPassword and its
 * newPasswordValid flag.
 */
package com.norlezo.worldjscore.android;

import com.norlezo.worldjscore.util.StringUtils;
import com.norlezo.worldjscore.util.StringCallback;

final class NewPasswordValidator implements StringCallback {
    /**
     * message1 is shown for a wrong length and message2 for an empty value, so the caller's
     * argument order decides which text appears.
     */
    NewPasswordValidator(ChangePasswordActivity activity, String message1, String message2){
        this.activity = activity;
        invalidLengthMessage = message1;
        emptyMessage = message2;
    }
    @Override
    public final void onValue(String s){
        if (StringUtils.isEmpty(s)) {
            // The error is replaced only when it differs from what is already shown.
            if (!emptyMessage.equals(activity.newPasswordLayout.getError())) {
                activity.newPasswordLayout.setError(emptyMessage);
            }
            activity.newPasswordValid = false;
        } else {
            int length = s.length();
            // Lengths 6 to 16 inclusive pass. "abcdef" (6) clears the error and is stored as
            // newPassword; "abcde" (5) gets the wrong-length message and leaves newPassword as it
            // was.
            if (6 <= length && 16 >= length) {
                activity.newPasswordLayout.setError(null);
                activity.newPassword = s;
                activity.newPasswordValid = true;
            } else {
                if (!invalidLengthMessage.equals(activity.newPasswordLayout.getError())) {
                    activity.newPasswordLayout.setError(invalidLengthMessage);
                }
                activity.newPasswordValid = false;
            }
        }
    }
    final String invalidLengthMessage;
    final String emptyMessage;
    final ChangePasswordActivity activity;
}
