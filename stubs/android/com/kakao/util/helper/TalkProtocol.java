// Stand-in for the Kakao SDK's KakaoTalk check (not served by any registry): KakaoTalk is never installed here.
package com.kakao.util.helper;

import android.content.Context;

public final class TalkProtocol {
	public static boolean existCapriLoginActivityInTalk(Context context, boolean projectLogin) {
		return false;
	}
}
