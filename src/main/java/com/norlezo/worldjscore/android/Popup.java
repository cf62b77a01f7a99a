/*
 * A plain Activity that shows the Intent's "message" extra in a non-cancelable MaterialDialog with
 * OK, Cancel and Skip buttons, all handled by PopupButtonCallback. Window flags dim the
 * background, show the activity over the lock screen and turn the screen on. A later Intent
 * delivered through onNewIntent replaces the text of the dialog if it is showing. onDestroy
 * dismisses the dialog so its window does not outlive the activity.
 */
package com.norlezo.worldjscore.android;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.Window;
import android.view.WindowManager;

import com.afollestad.materialdialogs.MaterialDialog;
import com.norlezo.worldjscore.util.AnalyticsTracker;
import com.norlezo.worldjscore.util.ScoreUtils;
import com.norlezo.worldjscore.util.StringUtils;

public class Popup extends Activity {
	/**
	 * Stays null if show() failed, which is why every use checks it first.
	 */
	private MaterialDialog dialog;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		final int flags = WindowManager.LayoutParams.FLAG_DIM_BEHIND |
	            WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED |
	            WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON;
		getWindow().addFlags(flags);
		String msg = getIntent().getStringExtra("message");
		
		MaterialDialog.Builder builder = ScoreUtils.createBaseDialogBuilder(ScoreUtils.getRootActivity(this));

		builder
			.title(R.string.app_name)
			.content(msg)
			.cancelable(false);
		
		builder.positiveText(R.string.ok);
		builder.negativeText(R.string.cancel);
		builder.neutralText(R.string.skip);
		builder.callback(new PopupButtonCallback(this));

		// A failed show is reported to analytics and leaves dialog null; the activity itself stays
		// open.
		try {
			dialog = builder.show();
		} catch (MaterialDialog.DialogException e) {
			AnalyticsTracker.sendError(this, "MaterialDialog.DialogException PushPopup", e);
		}
		
		// PopupFlagClearRunnable runs 10000 ms (10 s) after creation.
		new Handler().postDelayed(new PopupFlagClearRunnable(this), 10000);
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		if(dialog != null && dialog.isShowing()) {
			dialog.dismiss();
		}
	}
	
	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		
		try {
			String msg = intent.getStringExtra("message");
			if(dialog != null && dialog.isShowing()) {
				// A missing message clears the text instead of passing null; when no dialog is
				// showing, the new message is dropped.
				dialog.setContent(StringUtils.nullToEmpty(msg));
			}
		} catch (Exception e) {}
		
	}
	
}
