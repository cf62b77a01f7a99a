/*
 * Positive-button handler for an update dialog. It opens url with ACTION_VIEW and then kills the
 * app's own process, so the app does not carry on after the choice.
 */
package com.norlezo.worldjscore.android;

import android.content.Intent;
import android.net.Uri;

import com.afollestad.materialdialogs.MaterialDialog;

class UpdateDialogCallback extends MaterialDialog.ButtonCallback {
    private final ScoreActivity activity;
    private final String url;
    UpdateDialogCallback(ScoreActivity activity, String url) {
        this.activity = activity;
        this.url = url;
    }
	@Override
	public final void onPositive(MaterialDialog materialDialog) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        activity.startActivity(intent);
        android.os.Process.killProcess(android.os.Process.myPid());
	}
}
