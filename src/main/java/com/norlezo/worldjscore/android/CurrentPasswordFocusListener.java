/*
 * Adjusts the current-password field's inline error when focus changes while the field is empty.
 * Text in the field leaves both the error and the validity flag untouched.
 */
package com.norlezo.worldjscore.android;

import android.view.View;
import android.widget.EditText;

import com.norlezo.worldjscore.util.StringUtils;

final class CurrentPasswordFocusListener implements View.OnFocusChangeListener{
    CurrentPasswordFocusListener(ChangePasswordActivity activity, EditText currentPasswordField, String emptyMessage){
        this.activity = activity;
        this.field = currentPasswordField;
        this.emptyMessage = emptyMessage;
    }
    @Override
    public final void onFocusChange(View v, boolean hasFocus) {
        final String s1 = field.getText().toString();
        if (StringUtils.isEmpty(s1)) {
            // An empty field is marked invalid whether focus arrives or leaves.
            activity.currentPasswordValid = false;
            if (hasFocus) {
                // The error is set only when it differs from the one already shown, so the same
                // message is not re-applied.
                if (!emptyMessage.equals(activity.currentPasswordLayout.getError())) {
                    activity.currentPasswordLayout.setError(emptyMessage);
                }
            } else {
                // Leaving an empty field clears the error and re-applies the layout's own hint.
                activity.currentPasswordLayout.setHint(activity.currentPasswordLayout.getHint());
                activity.currentPasswordLayout.setError(null);
            }
        }
    }
    final String emptyMessage;
    final EditText field;
    final ChangePasswordActivity activity;
}
