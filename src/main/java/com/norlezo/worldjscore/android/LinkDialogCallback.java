/*
 * Button handlers for a link dialog. Negative and neutral both set the activity intent's
 * "noLoading" extra, and neutral also saves a notice time for fallbackUrl. Positive instead opens
 * url with ACTION_VIEW and sets no extra.
 */
package com.norlezo.worldjscore.android;

import android.content.Intent;
import android.net.Uri;

import com.afollestad.materialdialogs.MaterialDialog;
import com.norlezo.worldjscore.util.ScoreUtils;
import com.norlezo.worldjscore.util.StringUtils;

class LinkDialogCallback extends MaterialDialog.ButtonCallback {
    private final ScoreActivity activity;
    private final String url;
    private final String fallbackUrl;
    LinkDialogCallback(ScoreActivity activity, String url, String fallbackUrl) {
        this.activity = activity;
        this.url = url;
        this.fallbackUrl = fallbackUrl;
    }
	@Override
	public void onNegative(MaterialDialog materialDialog) {
		activity.getIntent().putExtra("noLoading", true);
	}
	@Override
	public void onNeutral(MaterialDialog materialDialog) {
		activity.getIntent().putExtra("noLoading", true);
		ScoreUtils.saveNoticeTime(activity, fallbackUrl);
	}
	@Override
	public void onPositive(MaterialDialog materialDialog) {
		// A blank url makes the positive button do nothing.
		if(!StringUtils.isBlank(url)){
	        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
	        activity.startActivity(intent);
		}
	}
}
