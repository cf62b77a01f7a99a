/*
 * Builds a form with fields for the current and the new password, on the change_pw layout with its
 * text area hidden. Each field gets a text watcher, a focus listener and a validator wrapped in a
 * DebounceTimer. These are handed this activity, whose package-visible fields hold the form state:
 * layouts, timers, validity flags and password strings. The change button's listener receives both
 * EditTexts, and a loading dialog is built up front. The soft keyboard is hidden both on back and
 * on destroy.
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

import com.afollestad.materialdialogs.MaterialDialog;
import com.norlezo.worldjscore.display.DensityUtils;
import com.norlezo.worldjscore.util.AnalyticsTracker;
import com.norlezo.worldjscore.util.DebounceTimer;
import com.norlezo.worldjscore.util.ScoreUtils;

public class ChangePasswordActivity extends com.norlezo.worldjscore.android.JScoreActivity {
    private View changeButton;
    MaterialDialog progressDialog;

    TextInputLayout currentPasswordLayout;
    DebounceTimer currentPasswordValidator;
    /**
     * Validity of the current-password field; the matching new-password state follows below.
     */
    boolean currentPasswordValid;

    TextInputLayout newPasswordLayout;
    DebounceTimer newPasswordValidator;
    boolean newPasswordValid;
    String currentPassword;
    String newPassword;

    @Override
    public void onBackPressed() {
        ((InputMethodManager) getSystemService("input_method")).hideSoftInputFromWindow(getWindow().getDecorView().getRootView().getWindowToken(), 0);
        super.onBackPressed();
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.change_pw);

        Toolbar toolbar = setupToolbar();
        setSupportActionBar(toolbar);

        ActionBar actionBar = getSupportActionBar();
        actionBar.setDisplayHomeAsUpEnabled(true);
        actionBar.setHomeButtonEnabled(true);

        AnalyticsTracker.sendScreen(this, "ChangePassword");

        setTitle(getString(R.string.change_pw));

        // The loading dialog is created once here and kept in a field, so other code holding this
        // activity can use it.
        progressDialog = ScoreUtils.createLoadingDialog((Context) this);
        changeButton = findViewById(R.id.change_button);

        // The change_pw layout is shared; the user-name screen shows this text area, while this
        // screen hides it.
        findViewById(R.id.text_area).setVisibility(View.GONE);

        View oldPwView = findViewById(R.id.old_pw);
        currentPasswordLayout = (TextInputLayout) oldPwView.findViewById(R.id.input);
        EditText oldPwEdit = (EditText) oldPwView.findViewById(R.id.edit_text);
        String tagOldPw = getString(R.string.current_pw);
        oldPwEdit.setHint(tagOldPw);

        View newPwView = findViewById(R.id.new_pw);
        newPasswordLayout = (TextInputLayout) newPwView.findViewById(R.id.input);
        EditText newPwEdit = (EditText) newPwView.findViewById(R.id.edit_text);
        String tagNewPw = getString(R.string.new_pw);
        newPwEdit.setHint(tagNewPw);

        // A counter limit of 16 matches the upper bound of the 6 ~ 16 rule given in
        // pwLimitMessage.
        currentPasswordLayout.setCounterMaxLength(16);
        newPasswordLayout.setCounterMaxLength(16);
        // Yields a string such as "<password> 6 ~ 16 <characters_limit>", using the localized
        // strings.
        String pwLimitMessage = String.format("%s %d ~ %d %s", getString(R.string.password), Integer.valueOf(6), Integer.valueOf(16), getString(R.string.characters_limit));
        String enterPwMessage = getString(R.string.enter_pw);

        // Each validator gets both the length-limit message and the empty-field message, and runs
        // through a DebounceTimer.
        currentPasswordValidator = new DebounceTimer(new CurrentPasswordValidator(this, pwLimitMessage, enterPwMessage));
        newPasswordValidator = new DebounceTimer(new NewPasswordValidator(this, pwLimitMessage, enterPwMessage));

        int density4 = DensityUtils.dpToPx(this, 4.0f);
        // The top padding is zeroed and the bottom padding grows by 4dp, converted to pixels by
        // DensityUtils.
        oldPwEdit.setPadding(oldPwEdit.getPaddingLeft(), 0, oldPwEdit.getPaddingRight(), oldPwEdit.getPaddingBottom() + density4);
        newPwEdit.setPadding(newPwEdit.getPaddingLeft(), 0, newPwEdit.getPaddingRight(), density4 + newPwEdit.getPaddingBottom());

        oldPwEdit.addTextChangedListener(new CurrentPasswordWatcher(this));
        oldPwEdit.setOnFocusChangeListener(new CurrentPasswordFocusListener(this, oldPwEdit, enterPwMessage));
        newPwEdit.addTextChangedListener(new NewPasswordWatcher(this));
        newPwEdit.setOnFocusChangeListener(new NewPasswordFocusListener(this, newPwEdit, enterPwMessage));

        changeButton.setOnClickListener(new ChangePasswordClickListener(this, oldPwEdit, newPwEdit));

        // Focusing the field and raising the keyboard is posted with a 500 ms delay rather than
        // run directly inside onCreate.
        oldPwEdit.postDelayed(new FocusKeyboardRunnable(this, oldPwEdit), 500);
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
            // This id finishes the screen and consumes the event; any other id is passed to the
            // superclass.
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
