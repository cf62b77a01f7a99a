package com.norlezo.worldjscore.custom.view;

import android.app.Activity;
import android.view.View;

import com.kakao.auth.AuthType;
import com.kakao.auth.Session;

import java.util.List;

final class LoginClickListener implements View.OnClickListener {
    final KakaoLoginButton button;

    LoginClickListener(KakaoLoginButton kakaoLoginButton) {
        this.button = kakaoLoginButton;
    }

    @Override
    public final void onClick(View v) {
        List authTypes = this.button.getAvailableAuthTypes();
        // Exactly one auth type opens the session at once; an empty list or several types go to
        // the auth type dialog with the whole list.
        if (authTypes.size() == 1) {
            Session.getCurrentSession().open((AuthType) authTypes.get(0), (Activity) this.button.getContext());
        } else {
            this.button.showAuthTypeDialog(authTypes);
        }
    }
}
