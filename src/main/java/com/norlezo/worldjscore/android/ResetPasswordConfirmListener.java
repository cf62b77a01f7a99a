/*
 * Runs when the user confirms the reset dialog. With a valid email it shows the progress dialog,
 * sends the AES-encrypted address to /initPassword.json as a signed request handled by
 * ResetPasswordResponseListener or ResetPasswordErrorListener, and logs an analytics event.
 * Otherwise it shows the incorrect-email dialog with PasswordDialogDismissListener attached.
 */
package com.norlezo.worldjscore.android;

import android.content.DialogInterface;

import com.norlezo.worldjscore.android.network.RequestManager;
import com.norlezo.worldjscore.util.AnalyticsTracker;
import com.norlezo.worldjscore.util.CryptoUtils;
import com.norlezo.worldjscore.util.ScoreUtils;

import java.util.HashMap;
import java.util.Map;

final class ResetPasswordConfirmListener implements DialogInterface.OnClickListener {
    ResetPasswordConfirmListener(final ResetPasswordClickListener parent) {
        this.parent = parent;
    }
    
    @Override
    public final void onClick(final DialogInterface dialog, int which) {
        // Relies on emailValid and email having been set earlier, for example by
        // EmailValidationCallback; the text field is not read again here.
        if (this.parent.activity.emailValid) {
            this.parent.activity.progressDialog.show();
            final Map<String, String> params = new HashMap<String, String>();
            params.put("email", CryptoUtils.aesEncrypt(this.parent.activity.email, "YOUR_EMAIL_KEY"));
            RequestManager.getInstance(this.parent.activity.getBaseContext()).getSigned("/initPassword.json", params, new ResetPasswordResponseListener(this), new ResetPasswordErrorListener(this));
            AnalyticsTracker.sendEvent(this.parent.activity, "Account", "ResetPassword", null);
        } else {
            ScoreUtils.showOkDialog(this.parent.activity, this.parent.activity.getString(R.string.app_name), this.parent.activity.getString(R.string.incorrect_email), true, null).setOnDismissListener(new PasswordDialogDismissListener(this));
        }
    }

    final ResetPasswordClickListener parent;
}
