/*
 * Changes the user name, reusing the change_pw layout. The old_pw row becomes a disabled field
 * showing the stored "userName" preference, the new_pw row takes the new name, and the text area
 * shows a one-time-change notice. Input is checked through a DebounceTimer around
 * UserNameCheckCallback. requestNameCheck sends the name and device id to /nameCheck.json through
 * RequestManager.getCached, and the reply goes to NameAvailabilityListener or
 * NameCheckErrorListener. The submit button's listener gets both EditTexts.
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
import android.widget.ImageView;
import android.widget.TextView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.norlezo.worldjscore.android.network.RequestManager;
import com.norlezo.worldjscore.display.DensityUtils;
import com.norlezo.worldjscore.util.AnalyticsTracker;
import com.norlezo.worldjscore.util.DebounceTimer;
import com.norlezo.worldjscore.util.ScoreUtils;

import java.util.HashMap;
import java.util.Map;

public class ChangeUserNameActivity extends com.norlezo.worldjscore.android.JScoreActivity {
    private View changeButton;
    MaterialDialog progressDialog;

    TextInputLayout nameInputLayout;
    DebounceTimer nameCheckTimer;
    /**
     * Validity of the new name, kept on the activity next to its layout and timer.
     */
    boolean nameValid;

    /**
     * Static, so it takes the activity explicitly. The request uses the RequestManager built from
     * the activity's base context, and both listeners get the activity.
     */
    static void requestNameCheck(ChangeUserNameActivity activity, String name) {
        Map<String, String> params = new HashMap<>();
        params.put("name", name);
        // The name check sends the device's Android id as deviceCode alongside the name.
        params.put("deviceCode", ScoreUtils.getAndroidId(activity));
        RequestManager.getInstance(activity.getBaseContext()).getCached("/nameCheck.json", params, new NameAvailabilityListener(activity), new NameCheckErrorListener(activity));
    }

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

        AnalyticsTracker.sendScreen(this, "ChangeName");

        setTitle(getString(R.string.change_name));

        progressDialog = ScoreUtils.createLoadingDialog((Context) this);
        changeButton = findViewById(R.id.change_button);

        // The 2 ~ 12 limit in this message matches the counter limit of 12 set on the new-name
        // field below.
        String nameLimitMessage = String.format("%s %d ~ %d %s", getString(R.string.user_name_2), Integer.valueOf(2), Integer.valueOf(12), getString(R.string.characters_limit));
        String enterNameMessage = getString(R.string.enter_name);
        
        nameCheckTimer = new DebounceTimer(new UserNameCheckCallback(this, nameLimitMessage, enterNameMessage));

        View textAreaView = findViewById(R.id.text_area);
        textAreaView.setVisibility(View.VISIBLE);
        ((TextView) textAreaView.findViewById(R.id.text)).setText(getString(R.string.change_name_onetime));

        View oldNameView = findViewById(R.id.old_pw);
        TextInputLayout oldNameLayout = (TextInputLayout) oldNameView.findViewById(R.id.input);
        EditText oldNameEdit = (EditText) oldNameView.findViewById(R.id.edit_text);
        ((ImageView) oldNameView.findViewById(R.id.icon)).setImageResource(R.drawable.img_login_nickname);
        oldNameEdit.setHint(getString(R.string.current_name));
        oldNameEdit.setInputType(96);
        // The current-name field is display only, so its error and counter display are turned off.
        oldNameLayout.setErrorEnabled(false);
        oldNameLayout.setCounterEnabled(false);

        View newNameView = findViewById(R.id.new_pw);
        nameInputLayout = (TextInputLayout) newNameView.findViewById(R.id.input);
        EditText newNameEdit = (EditText) newNameView.findViewById(R.id.edit_text);
        ((ImageView) newNameView.findViewById(R.id.icon)).setImageResource(R.drawable.img_login_nickname);
        newNameEdit.setHint(getString(R.string.new_name));
        newNameEdit.setInputType(96);

        // Disabling both the layout and the EditText leaves the old name visible but not editable.
        oldNameLayout.setEnabled(false);
        oldNameEdit.setEnabled(false);
        nameInputLayout.setCounterMaxLength(12);

        int density4 = DensityUtils.dpToPx(this, 4.0f);
        oldNameEdit.setPadding(oldNameEdit.getPaddingLeft(), 0, oldNameEdit.getPaddingRight(), oldNameEdit.getPaddingBottom() + density4);
        newNameEdit.setPadding(newNameEdit.getPaddingLeft(), 0, newNameEdit.getPaddingRight(), density4 + newNameEdit.getPaddingBottom());

        // Only the new-name field gets a watcher and a focus listener; the old-name field is never
        // validated.
        newNameEdit.addTextChangedListener(new UserNameTextWatcher(this));
        newNameEdit.setOnFocusChangeListener(new UserNameFocusListener(this, newNameEdit, enterNameMessage));

        changeButton.setOnClickListener(new UserNameSubmitListener(this, oldNameEdit, newNameEdit));

        RateDialogPrefs.getInstance();
        // The current name is read from the "userName" string preference.
        oldNameEdit.setText(RateDialogPrefs.getStringPref(this, "userName"));

        // The new-name field, not the old one, gets the delayed focus and keyboard after 500 ms.
        newNameEdit.postDelayed(new ShowKeyboardOnFocusRunnable(this, newNameEdit), 500);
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
            // This id finishes the screen; other ids go to the superclass.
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
