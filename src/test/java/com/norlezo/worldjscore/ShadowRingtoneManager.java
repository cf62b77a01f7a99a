package com.norlezo.worldjscore;

import android.content.Context;
import android.media.Ringtone;
import android.media.RingtoneManager;
import android.net.Uri;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadow.api.Shadow;

/** The host has no media player: a ringtone that the app asks for is one that plays nothing, as on a silent device. */
@Implements(RingtoneManager.class)
public class ShadowRingtoneManager {

	@Implementation
	protected static Ringtone getRingtone(Context context, Uri uri) {
		return Shadow.newInstanceOf(Ringtone.class);
	}

	/** Its ringtones play nothing, and count how often they were asked to. */
	@Implements(Ringtone.class)
	public static class ShadowRingtone {
		public static int plays;

		@Implementation
		protected void play() {
			plays++;
		}
	}
}
