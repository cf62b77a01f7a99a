/*
 * Runs in two steps. doInBackground asks GoogleAuthUtil for a token for the account's email with
 * the profile and email scopes. onPostExecute, on the UI thread, then either dismisses the
 * progress dialog or passes the token, with the account's id, email, name and photo, to
 * LoginActivity.registerSnsAccount.
 */
package com.norlezo.worldjscore.android;

import android.os.AsyncTask;

import com.google.android.gms.auth.GoogleAuthUtil;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;

/**
 * Fetches the OAuth token of a signed-in Google account off the UI thread (it needs
 * GET_ACCOUNTS), then registers the account. Without a token the progress dialog is hidden.
 */
final class GoogleTokenTask extends AsyncTask<Void, Void, String> {
    final LoginActivity activity;
    final GoogleSignInAccount account;

    GoogleTokenTask(LoginActivity activity, GoogleSignInAccount account) {
        this.activity = activity;
        this.account = account;
    }

    @Override
    protected final String doInBackground(Void... params) {
        try {
            // getToken makes a blocking network call, so it has to run off the UI thread.
            return GoogleAuthUtil.getToken(this.activity, this.account.getEmail(), "oauth2:profile email");
        } catch (Exception e) {
            new StringBuilder("Google getToken error:").append(e);
            // Every failure is turned into null, which onPostExecute treats as no token.
            return null;
        }
    }

    @Override
    protected final void onPostExecute(String token) {
        // Without a token, nothing is sent to the server; only the dialog shown by LoginActivity
        // is closed.
        if (token == null) {
            this.activity.progressDialog.dismiss();
            return;
        }
        // An account with no photo URL passes null as the image.
        String photo = this.account.getPhotoUrl() != null ? this.account.getPhotoUrl().toString() : null;
        this.activity.registerSnsAccount(SnsProvider.GOOGLE, token, this.account.getId(), this.account.getEmail(), this.account.getDisplayName(), photo);
    }
}
