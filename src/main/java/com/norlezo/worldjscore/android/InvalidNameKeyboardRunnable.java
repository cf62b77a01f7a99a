/*
 * Toggles the soft keyboard through the InputMethodManager of the ChangeUserNameActivity, reached
 * through the dismiss listener and its submit listener.
 */
package com.norlezo.worldjscore.android;

import android.view.inputmethod.InputMethodManager;

final class InvalidNameKeyboardRunnable implements Runnable {
    final InvalidNameDismissListener parent;

    InvalidNameKeyboardRunnable(InvalidNameDismissListener invalidNameDismissListener) {
        parent = invalidNameDismissListener;
    }

    @Override
    public final void run() {
        ((InputMethodManager) parent.parent.activity.getSystemService("input_method")).toggleSoftInput(2, 0);
    }
}
