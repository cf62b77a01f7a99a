/*
 * Button handlers for a notice dialog. Both OK and neutral set the activity intent's "noLoading"
 * extra, and neutral also saves a notice time for url through ScoreUtils.
 */
package com.norlezo.worldjscore.android;

import com.afollestad.materialdialogs.MaterialDialog;
import com.norlezo.worldjscore.util.ScoreUtils;

//noinspection deprecation
class NoticeDialogCallback extends MaterialDialog.ButtonCallback {
    private final ScoreActivity activity;
    private final String url;
    NoticeDialogCallback(ScoreActivity activity, String url) {
        this.activity = activity;
        this.url = url;
    }
	@Override
	public final void onNeutral(MaterialDialog materialDialog) {
		activity.getIntent().putExtra("noLoading", true);
		ScoreUtils.saveNoticeTime(activity, url);
	}
	@Override
	public final void onPositive(MaterialDialog materialDialog) {
		activity.getIntent().putExtra("noLoading", true);
	}
}
