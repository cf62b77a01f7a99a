/*
 * Keyboard step of the empty-new alert. It reaches the activity through two listener hops and asks
 * the input method service to show the keyboard.
 */
package com.norlezo.worldjscore.android;

import android.content.Context;
import android.view.inputmethod.InputMethodManager;

/**
 * Forces the keyboard open for the refocused new field; SHOW_FORCED keeps it up until it is hidden
 * explicitly.
 */
final class EmptyNewPasswordKeyboardRunnable implements Runnable{
    EmptyNewPasswordKeyboardRunnable(EmptyNewPasswordDismissListener dismissListener){
        this.dismissListener = dismissListener;
    }
    @Override
    public final void run() {
        final InputMethodManager inputMethodManager = (InputMethodManager) dismissListener.clickListener.activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        // This toggles rather than shows, so a keyboard that is already up would close. The flag 0
        // adds no hide behaviour.
        inputMethodManager.toggleSoftInput(InputMethodManager.SHOW_FORCED, 0);
    }
    final EmptyNewPasswordDismissListener dismissListener;
}
