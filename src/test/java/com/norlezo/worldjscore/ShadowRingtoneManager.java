package com.norlezo.worldjscore;

import android.content.Context;
import android.media.Ringtone;
import android.media.RingtoneManager;
import android.net.Uri;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadow.api.Shadow;

/** The host has no media player: a ringtone that the app asks for is one that plays nothing, as on a silent device. */
@Implements(RingtoneManager.class)
public class ShadowRingtoneManager {

	@Implementation
	protected static Ringtone getRingtone(Context context, Uri uri) {
		Ringtone ringtone = Shadow.newInstanceOf(Ringtone.class);
		((ShadowRingtone) Shadow.extract(ringtone)).context = context;
		return ringtone;
	}

	/** Its ringtones play nothing, and note the context that asked, once per play. */
	@Implements(Ringtone.class)
	public static class ShadowRingtone {
		public static final List<Context> played = new CopyOnWriteArrayList<Context>();
		private Context context;

		@Implementation
		protected void play() {
			played.add(context);
		}
	}
}
