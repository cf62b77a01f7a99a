/*
 * Adjusts the new-password field's inline error when focus changes on an empty field. A field
 * holding text is left alone, including its newPasswordValid flag.
 */
package com.norlezo.worldjscore.android;

import android.view.View;
import android.widget.EditText;

import com.norlezo.worldjscore.util.StringUtils;

final class NewPasswordFocusListener implements View.OnFocusChangeListener{
    NewPasswordFocusListener(ChangePasswordActivity activity, EditText newPasswordField, String emptyMessage){
        this.activity = activity;
        this.field = newPasswordField;
        this.emptyMessage = emptyMessage;
    }
    @Override
    public final void onFocusChange(View v, boolean hasFocus) {
        final String s1 = field.getText().toString();
        if (StringUtils.isEmpty(s1)) {
            // Emptiness alone marks the new password invalid, on both gaining and losing focus.
            activity.newPasswordValid = false;
            if (hasFocus) {
                // The empty message is set only if it is not already the current error.
                if (!emptyMessage.equals(activity.newPasswordLayout.getError())) {
                    activity.newPasswordLayout.setError(emptyMessage);
                }
            } else {
                // On leaving an empty field, the error is removed and the layout's hint is set
                // again to its own value.
                activity.newPasswordLayout.setHint(activity.newPasswordLayout.getHint());
                activity.newPasswordLayout.setError(null);
            }
        }
    }
    final String emptyMessage;
    final EditText field;
    final ChangePasswordActivity activity;
}
