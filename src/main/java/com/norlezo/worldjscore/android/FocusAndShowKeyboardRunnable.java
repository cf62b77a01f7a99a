/*
 * Focuses the given field and forces the soft keyboard open through the input method service.
 * Focus comes first so the keyboard opens for that field.
 */
package com.norlezo.worldjscore.android;

import android.content.Context;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

final class FocusAndShowKeyboardRunnable implements Runnable {
    
    final EmailSignActivity activity;
    final EditText input;
    
    FocusAndShowKeyboardRunnable(EmailSignActivity activity, EditText input) {
        this.activity = activity;
        this.input = input;
    }
    
    @Override
    public final void run() {
        
        this.input.requestFocus();
        
        InputMethodManager imm = (InputMethodManager) this.activity
                .getSystemService(Context.INPUT_METHOD_SERVICE);
        
        // SHOW_FORCED keeps the keyboard up until it is explicitly hidden.
        imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, 0);

    }
}
