/*
 * Forces the soft keyboard open with SHOW_FORCED. It reaches the activity's input method service
 * through the dismiss listener, the confirm listener and its parent; that listener focused the
 * email field before running this.
 */
package com.norlezo.worldjscore.android;

import android.content.Context;
import android.view.inputmethod.InputMethodManager;

final class ShowKeyboardRunnable implements Runnable {
    
    final PasswordDialogDismissListener owner;
    
    ShowKeyboardRunnable(PasswordDialogDismissListener owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {

        InputMethodManager imm = (InputMethodManager) owner.owner.parent.activity
                .getSystemService(Context.INPUT_METHOD_SERVICE);
        
        imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, 0);
    }
}
