/*
 * Focuses the given field in ChangePasswordActivity, then toggles the soft keyboard so it opens
 * for that field.
 */
package com.norlezo.worldjscore.android;

import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

final class FocusKeyboardRunnable implements Runnable {
    final EditText editText;
    final ChangePasswordActivity activity;

    FocusKeyboardRunnable(ChangePasswordActivity changePasswordActivity, EditText editText) {
        activity = changePasswordActivity;
        this.editText = editText;
    }

    @Override
    public final void run() {
        // Focus is requested first so the keyboard attaches to this field.
        editText.requestFocus();
        ((InputMethodManager) activity.getSystemService("input_method")).toggleSoftInput(2, 0);
    }
}
