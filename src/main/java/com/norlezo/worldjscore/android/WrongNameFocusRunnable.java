/*
 * Toggles the soft keyboard through the activity reached from its WrongNameLengthDismissListener's
 * parent, in the same way as the other focus runnables for the signup form.
 */
package com.norlezo.worldjscore.android;

import android.content.Context;
import android.view.inputmethod.InputMethodManager;

final class WrongNameFocusRunnable implements Runnable {
    WrongNameFocusRunnable(final WrongNameLengthDismissListener parent) {
        this.parent = parent;
    }
    
    @Override
    public void run() {
        InputMethodManager imm = (InputMethodManager) this.parent.parent.activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.toggleSoftInput(2, 0);
    }
    
    final WrongNameLengthDismissListener parent;
}
