// Stand-in for the Kakao SDK's sign-in types (not served by any registry).
package com.kakao.auth;

public enum AuthType {
	KAKAO_TALK, KAKAO_TALK_EXCLUDE_NATIVE_LOGIN, KAKAO_STORY, KAKAO_ACCOUNT
}
