/*
 * Dialog button handler that opens LoginActivity from the parent CreditClickListener's activity;
 * it is the login choice offered when a logged-out user taps a credit item without external
 * payment.
 */
package com.norlezo.worldjscore.android;

import android.content.DialogInterface;
import android.content.Intent;

final class LoginClickListener implements DialogInterface.OnClickListener {
    final CreditClickListener listener;

    LoginClickListener(CreditClickListener listener) {
        this.listener = listener;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        Intent intent = new Intent(this.listener.activity, LoginActivity.class);
        this.listener.activity.startActivity(intent);
    }
}
