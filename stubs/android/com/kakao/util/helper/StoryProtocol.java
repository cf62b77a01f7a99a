// Stand-in for the Kakao SDK's KakaoStory check (not served by any registry): KakaoStory is never installed here.
package com.kakao.util.helper;

import android.content.Context;

public final class StoryProtocol {
	public static boolean existCapriLoginActivityInStory(Context context, boolean projectLogin) {
		return false;
	}
}
