// Stand-in for the Kakao SDK's logout callback (not served by any registry).
package com.kakao.usermgmt.callback;

public abstract class LogoutResponseCallback {
	public abstract void onCompleteLogout();
}
