// Stand-in for the Kakao SDK's logger (not served by any registry); writes to android.util.Log.
package com.kakao.util.helper.log;

import android.util.Log;

public final class Logger {
	public static void e(String tag, String message) {
		Log.e(tag, message);
	}
}
