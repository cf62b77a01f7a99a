/*
 * Starts the password-reset flow in EmailSignActivity. A click hides the soft keyboard using the
 * root view's window token, then shows a confirm dialog with the reset_pw message. Confirming goes
 * to ResetPasswordConfirmListener, which reads this listener's activity; cancelling goes to
 * EmptyDialogClickListener.
 */
package com.norlezo.worldjscore.android;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import com.norlezo.worldjscore.util.ScoreUtils;

final class ResetPasswordClickListener implements View.OnClickListener {
    ResetPasswordClickListener(final EmailSignActivity activity, final EditText emailReference) {
        this.activity = activity;
        this.emailField = emailReference;
    }
    
    @Override
    public final void onClick(final View v) {
        InputMethodManager imm = (InputMethodManager) this.activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        // The keyboard is hidden first so it does not cover the confirm dialog.
        imm.hideSoftInputFromWindow(this.activity.getWindow().getDecorView().getRootView().getWindowToken(), 0);
        final String message = this.activity.getString(R.string.reset_pw);
        ScoreUtils.showConfirmDialog(this.activity, this.activity.getString(R.string.app_name), message, true, R.string.ok, new ResetPasswordConfirmListener(this), R.string.cancel, new EmptyDialogClickListener(this));
    }

    final EmailSignActivity activity;
    /**
     * Kept for listeners built from this one; onClick itself does not read it.
     */
    final EditText emailField;
}
