/*
 * Receives completion of the logout request issued by SocialLogin.logout and does nothing further.
 */
package com.norlezo.worldjscore.util;

import com.kakao.usermgmt.callback.LogoutResponseCallback;

final class LogoutCallback extends LogoutResponseCallback {
	@Override
	public final void onCompleteLogout() {

	}
}
