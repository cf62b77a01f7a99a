/*
 * Validates the email signup or login form and sends the request. A click hides the keyboard,
 * clears focus from all three fields and checks the inputs in a fixed order: email presence, email
 * format, then name presence and length in signup mode only, then password presence and length.
 * The first failure shows an OK dialog whose dismiss listener refocuses that field. When all
 * checks pass, the email is AES-encrypted, the password hashed, and a signed request goes to
 * /signup.json or /login.json.
 */
package com.norlezo.worldjscore.android;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import com.norlezo.worldjscore.android.network.RequestManager;
import com.norlezo.worldjscore.util.AnalyticsTracker;
import com.norlezo.worldjscore.util.CryptoUtils;
import com.norlezo.worldjscore.util.ScoreUtils;
import com.norlezo.worldjscore.util.StringUtils;

import java.util.HashMap;
import java.util.Map;

final class SignUpClickListener implements View.OnClickListener {
    /**
     * The dismiss, success and error listeners reach these fields and the activity through their
     * parent link, so one instance serves the whole submit flow.
     */
    SignUpClickListener(final EmailSignActivity activity, final EditText emailReference, final EditText nameReference, final EditText passwordReference) {
        this.activity = activity;
        this.emailField = emailReference;
        this.nameField = nameReference;
        this.passwordField = passwordReference;
    }
    
    @Override
    public final void onClick(final View v) {
        InputMethodManager imm = (InputMethodManager) this.activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(this.activity.getWindow().getDecorView().getRootView().getWindowToken(), 0);
        // With all fields unfocused, the field that a dismiss listener refocuses after a failed
        // check is the only one holding focus.
        this.emailField.clearFocus();
        this.nameField.clearFocus();
        this.passwordField.clearFocus();
        final String email = this.emailField.getText().toString();
        // The password text is taken from passwordLayout's EditText, while the password dismiss
        // listeners refocus passwordField.
        final String password = this.activity.passwordLayout.getEditText().getText().toString();
        final String name = SignUpClickListener.this.nameField.getText().toString();
        // Each failed check shows one dialog and stops, so a form with several problems reports
        // them one click at a time, email first.
        if (StringUtils.isBlank(email)) {
            ScoreUtils.showOkDialog(this.activity, this.activity.getString(R.string.app_name), this.activity.getString(R.string.enter_email), true, null).setOnDismissListener(new EmptyEmailDismissListener(this));
        } else if (!android.util.Patterns.EMAIL_ADDRESS.matcher(email).matches()) {
            ScoreUtils.showOkDialog(this.activity, this.activity.getString(R.string.app_name), this.activity.getString(R.string.not_email_format), true, null).setOnDismissListener(new InvalidEmailDismissListener(this));
        } else {
            this.activity.emailValid = true;
            if (!this.activity.emailValid) {
                ScoreUtils.showOkDialog(this.activity, this.activity.getString(R.string.app_name), this.activity.getString(R.string.incorrect_email), true, null).setOnDismissListener(new IncorrectEmailDismissListener(this));
            } else {
                // Name rules apply only in signup mode; login goes straight to the password
                // checks.
                if (this.activity.isSignup) {
                    if (StringUtils.isBlank(name)) {
                        ScoreUtils.showOkDialog(this.activity, this.activity.getString(R.string.app_name), this.activity.getString(R.string.enter_name), true, null).setOnDismissListener(new EmptyNameDismissListener(this));
                        return;
                    }
                    // Accepted names are 2 to 12 chars: "Al" (2) passes, while "A" (1) or a
                    // 13-char name shows wrong_name, and the return skips the password checks.
                    final int length = name.length();
                    if (2 > length || 12 < length) {
                        ScoreUtils.showOkDialog(this.activity, this.activity.getString(R.string.app_name), this.activity.getString(R.string.wrong_name), true, null).setOnDismissListener(new WrongNameLengthDismissListener(this));
                        return;
                    } else {
                        this.activity.nameValid = true;
                        if (!this.activity.nameValid) {
                            ScoreUtils.showOkDialog(this.activity, this.activity.getString(R.string.app_name), this.activity.getString(R.string.wrong_name), true, null).setOnDismissListener(new WrongNameRetryDismissListener(this));
                            return;
                        }
                    }
                }
                // A blank password shows enter_pw; otherwise the length must be 6 to 16 chars, so
                // "abc12" (5) fails with incorrect_pw and "abcdef" (6) passes.
                if (StringUtils.isBlank(password)) {
                    ScoreUtils.showOkDialog(this.activity, this.activity.getString(R.string.app_name), this.activity.getString(R.string.enter_pw), true, null).setOnDismissListener(new EmptyPasswordDismissListener(this));
                } else {
                    final int length = password.length();
                    if (6 > length || 16 < length) {
                        ScoreUtils.showOkDialog(this.activity, this.activity.getString(R.string.app_name), this.activity.getString(R.string.incorrect_pw), true, null).setOnDismissListener(new WrongPasswordDismissListener(this));
                    } else {
                        this.activity.passwordValid = true;
                        if (!this.activity.passwordValid) {
                            ScoreUtils.showOkDialog(this.activity, this.activity.getString(R.string.app_name), this.activity.getString(R.string.incorrect_pw), true, null).setOnDismissListener(new IncorrectPasswordDismissListener(this));
                        } else {
                            // Whichever success or error listener handles the reply dismisses this
                            // progress dialog.
                            this.activity.progressDialog.show();
                            
                            // the email is sent encrypted, the password hashed
                            final String encryptedEmail = CryptoUtils.aesEncrypt(email, "YOUR_EMAIL_KEY");
                            // The encrypted email and hashed password are also given to the
                            // success listener, which saves them as temporary credentials, so the
                            // raw password is not passed on.
                            final String encryptedPassword = CryptoUtils.sha256Base64(password);
                            
                            if (SignUpClickListener.this.activity.isSignup) { // signup
                                final Map<String, String> params = new HashMap<String, String>();
                                params.put("email", encryptedEmail);
                                params.put("password", encryptedPassword);
                                // The name is sent as typed, without encryption, together with the
                                // deviceCode from ScoreUtils.getAndroidId.
                                params.put("name", name);
                                params.put("deviceCode", ScoreUtils.getAndroidId(SignUpClickListener.this.activity));
                                
                                // A signup reply goes to SignUpSuccessListener, which may chain an
                                // issueId request; a failed request goes to SignUpErrorListener.
                                RequestManager.getInstance(SignUpClickListener.this.activity.getBaseContext()).getSigned("/signup.json", params, new SignUpSuccessListener(this, encryptedEmail, encryptedPassword), new SignUpErrorListener(this));
                            } else { // login
                                final Map<String, String> params = new HashMap<String, String>();
                                params.put("email", encryptedEmail);
                                params.put("password", encryptedPassword);
                                
                                // A login reply goes to LoginSuccessListener, which may chain an
                                // issueId request; a failed request goes to LoginErrorListener.
                                RequestManager.getInstance(SignUpClickListener.this.activity.getBaseContext()).getSigned("/login.json", params, new LoginSuccessListener(this, encryptedEmail, encryptedPassword), new LoginErrorListener(this));
                            }
                            
                            // Logged as Click-Signup or Click-Login only after a request has been
                            // queued; clicks stopped by a failed check log nothing.
                            AnalyticsTracker.sendEvent(this.activity, "Account", "Click-" + (this.activity.isSignup ? "Signup" : "Login"), null);
                        }
                    }
                }
            }
        }
    }

    final EmailSignActivity activity;
    final EditText emailField;
    final EditText nameField;
    final EditText passwordField;
}
