/*
 * Toggles the soft keyboard through the InputMethodManager of the ChangeUserNameActivity, reached
 * through the dismiss listener and its submit listener.
 */
package com.norlezo.worldjscore.android;

import android.view.inputmethod.InputMethodManager;

final class WrongNameKeyboardRunnable implements Runnable {
    final WrongNameDismissListener parent;

    WrongNameKeyboardRunnable(WrongNameDismissListener wrongNameDismissListener) {
        parent = wrongNameDismissListener;
    }

    @Override
    public final void run() {
        ((InputMethodManager) parent.parent.activity.getSystemService("input_method")).toggleSoftInput(2, 0);
    }
}
