/*
 * Handles the submit button of ChangeUserNameActivity: it hides the keyboard, clears focus from
 * both name fields and checks the new name. A blank name, or one outside 2 to 12 characters, shows
 * a dialog whose dismissal refocuses the field and reopens the keyboard. A valid name opens the
 * progress dialog and sends a signed update request with the name and the Android id.
 */
package com.norlezo.worldjscore.android;

import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import com.norlezo.worldjscore.android.network.RequestManager;
import com.norlezo.worldjscore.util.AnalyticsTracker;
import com.norlezo.worldjscore.util.ScoreUtils;
import com.norlezo.worldjscore.util.StringUtils;

import java.util.HashMap;
import java.util.Map;

final class UserNameSubmitListener implements View.OnClickListener {
    final EditText currentNameEditText;
    final ChangeUserNameActivity activity;
    final EditText nameEditText;

    UserNameSubmitListener(ChangeUserNameActivity changeUserNameActivity, EditText currentNameInput, EditText nameInput) {
        activity = changeUserNameActivity;
        currentNameEditText = currentNameInput;
        nameEditText = nameInput;
    }

    @Override
    public final void onClick(View view) {
        ((InputMethodManager) activity.getSystemService("input_method")).hideSoftInputFromWindow(activity.getWindow().getDecorView().getRootView().getWindowToken(), 0);
        currentNameEditText.clearFocus();
        nameEditText.clearFocus();
        // Length is String.length in UTF-16 units: "ab" (2) and a 12-unit name pass, while "a" (1)
        // or 13 units fail.
        String newName = nameEditText.getText().toString();
        if (StringUtils.isBlank(newName)) {
            ScoreUtils.showOkDialog(activity, activity.getString(R.string.app_name), activity.getString(R.string.enter_name), true, null)
                    .setOnDismissListener(new EnterNameDismissListener(this));
            return;
        }
        int length = newName.length();
        if (2 <= length && 12 >= length) {
            activity.nameValid = true;
            if (activity.nameValid) {
                activity.progressDialog.show();
                Map params = new HashMap();
                params.put("name", newName);
                params.put("deviceCode", ScoreUtils.getAndroidId(activity));
                // Results go to UpdateNameSuccessListener, which keeps the name for saving, and to
                // UpdateNameErrorListener; both dismiss the progress dialog shown above.
                RequestManager.getInstance(activity.getBaseContext()).getSigned("/updateName.json", params, new UpdateNameSuccessListener(this, newName), new UpdateNameErrorListener(this));
                // The analytics event is logged once the request is queued, before any reply
                // arrives.
                AnalyticsTracker.sendEvent(activity, "Account", "Click-ChangeName", null);
                return;
            }
            ScoreUtils.showOkDialog(activity, activity.getString(R.string.app_name), activity.getString(R.string.wrong_name), true, null)
                    .setOnDismissListener(new InvalidNameDismissListener(this));
            return;
        }
        ScoreUtils.showOkDialog(activity, activity.getString(R.string.app_name), activity.getString(R.string.wrong_name), true, null)
                .setOnDismissListener(new WrongNameDismissListener(this));
    }
}
