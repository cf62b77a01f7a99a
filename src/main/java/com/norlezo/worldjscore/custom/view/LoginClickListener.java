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
        List authTypes = KakaoLoginButton.access$4500(this.button);
        // Exactly one auth type opens the session at once; an empty list or several types go to
        // access$5000 with the whole list.
        if (authTypes.size() == 1) {
            Session.getCurrentSession().open((AuthType) authTypes.get(0), (Activity) this.button.getContext());
        } else {
            KakaoLoginButton.access$5000(this.button, authTypes);
        }
    }
}
