/*
 * Row model holding a label string resource, an icon resource and an auth type for one login
 * choice.
 */
package com.norlezo.worldjscore.custom.view;

import com.kakao.auth.AuthType;

final class AuthOption {
    public final AuthType authType;
    public final int iconResId;
    public final int labelResId;

    public AuthOption(int labelResId, Integer iconResId, AuthType authType) {
        this.labelResId = labelResId;
        // Unboxing means a null icon id throws here.
        this.iconResId = iconResId.intValue();
        this.authType = authType;
    }
}
