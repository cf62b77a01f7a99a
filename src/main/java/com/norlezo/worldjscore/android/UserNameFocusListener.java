/*
 * Acts on focus changes of the new-name field only while it is blank. It clears nameValid; gaining
 * focus shows the enter-name message and losing focus clears the error.
 */
package com.norlezo.worldjscore.android;

import android.view.View;
import android.widget.EditText;

import com.norlezo.worldjscore.util.StringUtils;

final class UserNameFocusListener implements View.OnFocusChangeListener {
    final EditText editText;
    final String enterNameMessage;
    final ChangeUserNameActivity activity;

    UserNameFocusListener(ChangeUserNameActivity changeUserNameActivity, EditText editText, String str) {
        activity = changeUserNameActivity;
        this.editText = editText;
        enterNameMessage = str;
    }

    @Override
    public final void onFocusChange(View view, boolean z) {
        if (StringUtils.isBlank(editText.getText().toString())) {
            activity.nameValid = false;
            if (z) {
                // Both returns keep a focused blank field's error in place and skip the clearing
                // below.
                if (!enterNameMessage.equals(activity.nameInputLayout.getError())) {
                    activity.nameInputLayout.setError(enterNameMessage);
                    return;
                }
                return;
            }
            activity.nameInputLayout.setHint(activity.nameInputLayout.getHint());
            activity.nameInputLayout.setError(null);
        }
    }
}
