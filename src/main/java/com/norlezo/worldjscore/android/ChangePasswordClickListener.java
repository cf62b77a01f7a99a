/*
 * Validates the change-password form when it is submitted and, if both fields pass, sends the
 * change request. Each failed check shows an OK dialog, and that dialog's dismiss listener is
 * specific to the failure. On success a progress dialog is shown and a signed request goes out.
 * Its response and error listeners hold this listener and reach the activity and its progress
 * dialog through it.
 */
package com.norlezo.worldjscore.android;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import com.norlezo.worldjscore.android.network.RequestManager;
import com.norlezo.worldjscore.util.AnalyticsTracker;
import com.norlezo.worldjscore.util.CryptoUtils;
import com.norlezo.worldjscore.util.StringUtils;
import com.norlezo.worldjscore.util.ScoreUtils;

import java.util.HashMap;
import java.util.Map;

final class ChangePasswordClickListener implements View.OnClickListener {
    ChangePasswordClickListener(ChangePasswordActivity activity, EditText currentPasswordField, EditText newPasswordField){
        this.activity = activity;
        this.currentField = currentPasswordField;
        this.newField = newPasswordField;
    }
    @Override
    public final void onClick(View v) {

        final InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        // Hides the soft keyboard using the root view's window token, whatever view had focus,
        // before any dialog appears.
        imm.hideSoftInputFromWindow(activity.getWindow().getDecorView().getRootView().getWindowToken(), 0);
        // Clearing focus on both fields makes their focus listeners run with hasFocus false, which
        // for an empty field removes the inline error.
        currentField.clearFocus();
        newField.clearFocus();
        final String currentPassword = currentField.getText().toString();
        final String s = newField.getText().toString();
        // Checks run in a fixed order: current password empty, then current length, then new
        // password empty, then new length. Only the first failure shows a dialog.
        if (StringUtils.isEmpty(currentPassword)) {
            final Dialog dialog = ScoreUtils.showOkDialog(activity,
                    activity.getString(R.string.app_name),
                    activity.getString(R.string.enter_pw),
                    true, null);
            dialog.setOnDismissListener(new EmptyCurrentPasswordDismissListener(ChangePasswordClickListener.this));
        } else {
            int length = currentPassword.length();
            // The allowed length is 6 to 16 characters inclusive: "abc12" with 5 fails and
            // "abc123" with 6 passes.
            if (6 <= length && 16 >= length) {
                activity.currentPasswordValid = true;
                if (!activity.currentPasswordValid) {
                    final Dialog dialog = ScoreUtils.showOkDialog(activity,
                            activity.getString(R.string.app_name),
                            activity.getString(R.string.incorrect_current_pw),
                            true, null);
                    dialog.setOnDismissListener(new IncorrectCurrentPasswordDismissListener(ChangePasswordClickListener.this));
                } else {
                    if (StringUtils.isEmpty(s)) {
                        final Dialog dialog = ScoreUtils.showOkDialog(activity,
                                activity.getString(R.string.app_name),
                                activity.getString(R.string.enter_pw),
                                true, null);
                        dialog.setOnDismissListener(new EmptyNewPasswordDismissListener(ChangePasswordClickListener.this));
                    } else {
                        int length2 = s.length();
                        // The same 6 to 16 rule applies to the new password, so a 17-character
                        // entry shows incorrect_new_pw.
                        if (!(6 <= length2 && 16 >= length2)) {
                            final Dialog dialog = ScoreUtils.showOkDialog(activity,
                                    activity.getString(R.string.app_name),
                                    activity.getString(R.string.incorrect_new_pw),
                                    true, null);
                            dialog.setOnDismissListener(new NewPasswordLengthDismissListener(ChangePasswordClickListener.this));
                        } else {
                            activity.newPasswordValid = true;
                            if (!activity.newPasswordValid) {
                                final Dialog dialog = ScoreUtils.showOkDialog(activity,
                                        activity.getString(R.string.app_name),
                                        activity.getString(R.string.incorrect_new_pw),
                                        true, null);
                                dialog.setOnDismissListener(new InvalidNewPasswordDismissListener(ChangePasswordClickListener.this));
                            } else {
                                // The progress dialog shown here is dismissed by
                                // ChangePasswordResponseListener or ChangePasswordErrorListener,
                                // whichever one runs.
                                activity.progressDialog.show();
                                // The request carries only the CryptoUtils.sha256Base64 forms of
                                // both passwords, under the keys oldPassword and password.
                                final String oldPasswordEncoded = CryptoUtils.sha256Base64(currentPassword);
                                final String passwordEncoded = CryptoUtils.sha256Base64(s);
                                final Map<String, Object> parameters = new HashMap<String, Object>();
                                parameters.put("oldPassword", oldPasswordEncoded);
                                parameters.put("password", passwordEncoded);


                                // Sent through RequestManager.getSigned; the outcome comes back
                                // asynchronously to the response or error listener.
                                RequestManager
                                        .getInstance(activity.getBaseContext())
                                        .getSigned(
                                                "/passwordChange.json",
                                                parameters,
                                                new ChangePasswordResponseListener(ChangePasswordClickListener.this),
                                                new ChangePasswordErrorListener(ChangePasswordClickListener.this));
                                // The analytics event is sent as soon as the request is issued,
                                // before its outcome is known.
                                AnalyticsTracker.sendEvent(activity, "Account", "Click-ChangePassword", null);
                            }
                        }
                    }
                }

            } else {
                // A current password outside 6 to 16 characters reports incorrect_current_pw, the
                // same message used when it is judged wrong.
                final Dialog dialog = ScoreUtils.showOkDialog(activity,
                        activity.getString(R.string.app_name),
                        activity.getString(R.string.incorrect_current_pw),
                        true, null);
                dialog.setOnDismissListener(new CurrentPasswordLengthDismissListener(ChangePasswordClickListener.this));
            }
        }
    }
    /**
     * Held so that the response, error and dismiss listeners built above can reach the form fields
     * and the activity through this object.
     */
    final EditText newField;
    final EditText currentField;
    final ChangePasswordActivity activity;
}
