/*
 * Validates a name when called with it. A blank name shows the enter-name error, and a length
 * outside 2 to 12 shows the wrong-name error. A valid length starts a server availability check.
 */
package com.norlezo.worldjscore.android;

import com.norlezo.worldjscore.util.StringCallback;
import com.norlezo.worldjscore.util.StringUtils;

final class UserNameCheckCallback implements StringCallback {
    final String wrongNameMessage;
    final String enterNameMessage;
    final ChangeUserNameActivity activity;

    UserNameCheckCallback(ChangeUserNameActivity changeUserNameActivity, String str, String str2) {
        activity = changeUserNameActivity;
        wrongNameMessage = str;
        enterNameMessage = str2;
    }

    @Override
    public final void onValue(String str) {
        if (!StringUtils.isBlank(str)) {
            int length = str.length();
            // names must be 2 to 12 characters long
            if (2 <= length && 12 >= length) {
                ChangeUserNameActivity.requestNameCheck(activity, str);
                return;
            } else if (!wrongNameMessage.equals(activity.nameInputLayout.getError())) {
                activity.nameInputLayout.setError(wrongNameMessage);
            }
        } else if (!enterNameMessage.equals(activity.nameInputLayout.getError())) {
            activity.nameInputLayout.setError(enterNameMessage);
        }
        // Reached on every failing path; a valid length returns early and leaves nameValid to the
        // server reply.
        activity.nameValid = false;
    }
}
