/*
 * Keyboard step of the invalid-new alert. It reaches the activity through two listener hops and
 * calls the input method service.
 */
package com.norlezo.worldjscore.android;

import android.content.Context;
import android.view.inputmethod.InputMethodManager;

/**
 * Forces the keyboard open for the new field again; SHOW_FORCED keeps it up until it is hidden
 * explicitly.
 */
final class InvalidNewPasswordKeyboardRunnable implements Runnable{
    InvalidNewPasswordKeyboardRunnable(InvalidNewPasswordDismissListener dismissListener){
        this.dismissListener = dismissListener;
    }
    @Override
    public final void run() {
        final InputMethodManager inputMethodManager = (InputMethodManager) dismissListener.clickListener.activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        // This call toggles the keyboard, so if one is already shown it would close. The 0 passes
        // no hide flags.
        inputMethodManager.toggleSoftInput(InputMethodManager.SHOW_FORCED, 0);
    }
    final InvalidNewPasswordDismissListener dismissListener;
}
