/*
 * Provides two alerts for an activity: a one-second vibration that is skipped only when the ringer
 * is silent, and playback of a ringtone loaded from one of the app's raw resources.
 */
package com.norlezo.worldjscore.android;

import android.app.Activity;
import android.content.Context;
import android.media.AudioManager;
import android.media.Ringtone;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Vibrator;

public final class Notifier {

    private Uri ringtoneUri;
    private Activity activity;

    public Notifier(Activity activity) {
        this.activity = activity;
        // The resource URI is built from the package name and the numeric raw id, so the package
        // name here has to match the installed app.
        ringtoneUri = Uri.parse("android.resource://com.norlezo.worldjscore.android/" + R.raw.iosdefaultringtone);
    }

    public void vibrate2() {
        AudioManager audioManager =(AudioManager) activity.getSystemService(Context.AUDIO_SERVICE);
        int ringerMode = audioManager.getRingerMode();
        if (ringerMode != AudioManager.RINGER_MODE_SILENT) {
            ((Vibrator)activity.getSystemService(Context.VIBRATOR_SERVICE)).vibrate(1000L);
        }
    }

    public void playRingtone() {
        Ringtone ringtone = RingtoneManager.getRingtone(activity, ringtoneUri);
        ringtone.play();
    }
}
