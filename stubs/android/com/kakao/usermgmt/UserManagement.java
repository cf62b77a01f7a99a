// Stand-in for the Kakao SDK's user requests (not served by any registry). The profile is the
// account a test gave Session; without one the session counts as closed.
package com.kakao.usermgmt;

import com.kakao.auth.Session;
import com.kakao.network.ErrorResult;
import com.kakao.usermgmt.callback.LogoutResponseCallback;
import com.kakao.usermgmt.callback.MeResponseCallback;

public final class UserManagement {
	public static void requestMe(MeResponseCallback callback) {
		if (Session.getCurrentSession().isOpened()) {
			callback.onSuccess(Session.getTestAccount());
		} else {
			callback.onSessionClosed(new ErrorResult(-401, "session closed"));
		}
	}

	/**
	 * No request is sent; Kakao's logout calls the server before completing.
	 */
	public static void requestLogout(LogoutResponseCallback callback) {
		Session.getCurrentSession().close();
		callback.onCompleteLogout();
	}
}
