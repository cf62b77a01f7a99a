/*
 * Handles a choice in the auth type dialog. It reads the row at the clicked index and, only when
 * that row has an auth type, opens the current Kakao session with it, using the owner's context,
 * which must be an Activity; every click then dismisses the dialog.
 */
package com.norlezo.worldjscore.custom.view;

import android.app.Activity;
import android.content.DialogInterface;

import com.kakao.auth.AuthType;
import com.kakao.auth.Session;

final class AuthTypeDialogListener implements DialogInterface.OnClickListener {
    final KakaoLoginButton owner;
    final AuthOption[] rows;

    AuthTypeDialogListener(KakaoLoginButton button, AuthOption[] objects) {
        this.owner = button;
        this.rows = objects;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        AuthType authType = this.rows[which].authType;
        if (authType != null) {
            Session.getCurrentSession().open(authType, (Activity) this.owner.getContext());
        }
        dialog.dismiss();
    }
}
