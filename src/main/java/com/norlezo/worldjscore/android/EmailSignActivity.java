/*
 * Runs email login or sign-up on one screen, chosen by the "type" extra parsed as AuthMode. Email
 * and password are always validated through DebounceTimer callbacks. The name field is validated
 * only in sign-up, where a stored user name prefills it and is checked at once. requestEmailCheck
 * sends the AES-encrypted email to /emailCheck.json, and checkNameAvailability sends name and
 * deviceCode to /nameCheck.json. Both pass their replies to listener pairs built with this
 * activity. Login hides the name area and adds a forgot-password link, while sign-up hides the
 * forgot area.
 */
package com.norlezo.worldjscore.android;

import android.content.Context;
import android.os.Bundle;
import android.support.design.widget.TextInputLayout;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.norlezo.worldjscore.android.network.RequestManager;
import com.norlezo.worldjscore.display.DensityUtils;
import com.norlezo.worldjscore.util.AnalyticsTracker;
import com.norlezo.worldjscore.util.CryptoUtils;
import com.norlezo.worldjscore.util.DebounceTimer;
import com.norlezo.worldjscore.util.ScoreUtils;
import com.norlezo.worldjscore.util.StringUtils;

import java.util.HashMap;
import java.util.Map;

public class EmailSignActivity extends JScoreActivity {
    private TextView signText;
    private View signButton;

    MaterialDialog progressDialog;

    TextInputLayout emailLayout;
    DebounceTimer emailChecker;
    boolean emailValid;

    TextInputLayout nameLayout;
    DebounceTimer nameChecker;

    /**
     * Set to true only when a non-blank stored user name was put into the name field;
     * prefilledName holds that value.
     */
    boolean hasPrefilledName;
    boolean isSignup;
    boolean passwordValid;
    boolean nameValid;
    String name;
    String email;
    /**
     * The raw "from" extra; it is null if the caller did not set one.
     */
    String screenType;
    DebounceTimer passwordChecker;
    TextInputLayout passwordLayout;
    String password;
    String prefilledName;

    /**
     * Only the encrypted form goes to the server. The plaintext address is handed to
     * EmailAvailableListener with the activity.
     */
    static void requestEmailCheck(EmailSignActivity activity, String email) {
        Map<String, String> params = new HashMap<>();
        // The address is sent encrypted
        params.put("email", CryptoUtils.aesEncrypt(email, "YOUR_EMAIL_CIPHER_KEY"));
        RequestManager.getInstance(activity.getBaseContext()).getCached("/emailCheck.json", params, new EmailAvailableListener(activity, email), new EmailCheckErrorListener(activity));
    }

    /**
     * The name is passed to NameAvailableListener as well as sent in the request.
     */
    final void checkNameAvailability(String name) {
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("name", name);
        params.put("deviceCode", ScoreUtils.getAndroidId(this));
        RequestManager.getInstance(getBaseContext()).getCached("/nameCheck.json", params, new NameAvailableListener(this, name), new SignUpNameCheckErrorListener(this));
    }

    @Override
    public void onBackPressed() {
        ((InputMethodManager) getSystemService("input_method")).hideSoftInputFromWindow(getWindow().getDecorView().getRootView().getWindowToken(), 0);
        super.onBackPressed();
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.email_sign);

        Toolbar toolbar = setupToolbar();
        setSupportActionBar(toolbar);

        // Enum.valueOf throws NullPointerException if the "type" extra is missing, and
        // IllegalArgumentException if it names no AuthMode constant.
        AuthMode authType = AuthMode.valueOf(getIntent().getStringExtra("type"));
        // Any mode other than SIGN_UP is handled as login.
        isSignup = AuthMode.SIGN_UP.equals(authType);

        AnalyticsTracker.sendScreen(this, isSignup ? "EmailSignup" : "EmailLogin");

        screenType = getIntent().getStringExtra("from");

        ActionBar actionBar = getSupportActionBar();
        actionBar.setDisplayHomeAsUpEnabled(true);
        actionBar.setHomeButtonEnabled(true);

        setTitle(isSignup ? getString(R.string.sign_up) : getString(R.string.login));

        progressDialog = ScoreUtils.createLoadingDialog((Context) this);
        signButton = findViewById(R.id.sign_button);
        signText = (TextView) findViewById(R.id.sign_text);
        signText.setText(isSignup ? getString(R.string.sign_up) : getString(R.string.login));

        emailLayout = (TextInputLayout) findViewById(R.id.input_email);
        EditText emailEdit = (EditText) findViewById(R.id.edit_email);

        nameLayout = (TextInputLayout) findViewById(R.id.input_name);
        EditText nameEdit = (EditText) findViewById(R.id.edit_name);

        passwordLayout = (TextInputLayout) findViewById(R.id.input_pw);
        EditText passwordEdit = (EditText) findViewById(R.id.edit_pw);

        nameLayout.setCounterMaxLength(12);
        passwordLayout.setCounterMaxLength(16);

        RateDialogPrefs.getInstance();
        String prevUserName = RateDialogPrefs.getStringPref(this, "userName");
        if (!StringUtils.isBlank(prevUserName)) {
            // A stored name longer than the 12-character limit is cut. For example, a 15-character
            // name keeps its first 12, matching the counter limit set above.
            if (12 < prevUserName.length()) {
                prevUserName = prevUserName.substring(0, 12);
            }
            nameEdit.setText(prevUserName);
            prefilledName = prevUserName;
            hasPrefilledName = true;
        }

        int padding = DensityUtils.dpToPx(this, 4.0f);
        emailEdit.setPadding(emailEdit.getPaddingLeft(), 0, emailEdit.getPaddingRight(), emailEdit.getPaddingBottom() + padding);
        nameEdit.setPadding(nameEdit.getPaddingLeft(), 0, nameEdit.getPaddingRight(), nameEdit.getPaddingBottom() + padding);
        passwordEdit.setPadding(passwordEdit.getPaddingLeft(), 0, passwordEdit.getPaddingRight(), padding + passwordEdit.getPaddingBottom());

        String strWrongFormat = getString(R.string.not_email_format);
        String strEnterEmail = getString(R.string.enter_email);
        // The email callback gets the empty-field message and the wrong-format message.
        emailChecker = new DebounceTimer(new EmailValidationCallback(this, strEnterEmail, strWrongFormat));
        emailEdit.addTextChangedListener(new EmailTextWatcher(this));
        emailEdit.setOnFocusChangeListener(new EmailFocusListener(this, emailEdit, strEnterEmail));

        // Name validation is wired only for sign-up. In login, nameChecker stays null and the
        // name area is hidden.
        if (isSignup) {
            String strNameLength = String.format("%s %d ~ %d %s", getString(R.string.user_name_2), Integer.valueOf(2), Integer.valueOf(12), getString(R.string.characters_limit));
            String strEnterName = getString(R.string.enter_name);
            nameChecker = new DebounceTimer(new NameValidationCallback(this, strNameLength, strEnterName));
            nameEdit.addTextChangedListener(new NameTextWatcher(this));
            nameEdit.setOnFocusChangeListener(new NameFocusListener(this, nameEdit, strEnterName));
            if (hasPrefilledName) {
                checkNameAvailability(prefilledName);
            }
        }

        // The password rule is 6 ~ 16 characters, the same text the change-password screen builds.
        String strPwLimit = String.format("%s %d ~ %d %s", getString(R.string.password), Integer.valueOf(6), Integer.valueOf(16), getString(R.string.characters_limit));
        String strEnterPw = getString(R.string.enter_pw);
        passwordChecker = new DebounceTimer(new PasswordValidationCallback(this, strPwLimit, strEnterPw));
        passwordEdit.addTextChangedListener(new PasswordTextWatcher(this));
        passwordEdit.setOnFocusChangeListener(new PasswordFocusListener(this, passwordEdit, strEnterPw));

        // All three EditTexts go to the listener, including the name field while it is hidden in
        // login mode.
        signButton.setOnClickListener(new SignUpClickListener(this, emailEdit, nameEdit, passwordEdit));

        if (isSignup) {
            findViewById(R.id.forgot_area).setVisibility(View.GONE);
        } else {
            findViewById(R.id.name_area).setVisibility(View.GONE);
            TextView forgotText = (TextView) findViewById(R.id.forgot_text);
            forgotText.setPaintFlags(forgotText.getPaintFlags() | 8);
            // The reset listener gets the email field, so the link acts on whatever address has
            // been typed.
            forgotText.setOnClickListener(new ResetPasswordClickListener(this, emailEdit));
        }

        // Focus starts on the email field after a 500 ms delay.
        emailEdit.postDelayed(new FocusAndShowKeyboardRunnable(this, emailEdit), 500);
    }

    @Override
    protected void onDestroy() {
        ((InputMethodManager) getSystemService("input_method")).hideSoftInputFromWindow(getWindow().getDecorView().getRootView().getWindowToken(), 0);
        super.onDestroy();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        boolean superResult;
        switch (menuItem.getItemId()) {
            // This id finishes the screen; other ids fall through to the superclass.
            case 16908332:
                finish();
                superResult = true;
                break;
            default:
                superResult = super.onOptionsItemSelected(menuItem);
                break;
        }
        return superResult;
    }
}
