/*
 * Handles the contact dialog's buttons. Cancel logs an event and hides the keyboard. OK checks
 * that both email and comment are filled, and if not, shows an alert whose OK reopens the dialog
 * with what was typed. When both are filled, it appends device and app details to the comment,
 * sends the message through RequestManager with listeners that report the result, and hides the
 * keyboard.
 */
package com.norlezo.worldjscore.custom.view;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.view.inputmethod.InputMethodManager;

import com.afollestad.materialdialogs.MaterialDialog;
import com.norlezo.worldjscore.android.R;
import com.norlezo.worldjscore.android.RateDialogPrefs;
import com.norlezo.worldjscore.android.network.RequestManager;
import com.norlezo.worldjscore.util.AnalyticsTracker;
import com.norlezo.worldjscore.util.ScoreUtils;
import com.norlezo.worldjscore.util.StringUtils;

import java.util.HashMap;
import java.util.Map;

final class ContactUsButtonCallback extends MaterialDialog.ButtonCallback {
	final ContactUsDialog dialog;
	final Activity activity;

	ContactUsButtonCallback(ContactUsDialog dialog, Activity activity) {
		this.dialog = dialog;
		this.activity = activity;
	}

	@Override
	public final void onNegative(MaterialDialog materialDialog) {
		AnalyticsTracker.sendEvent(activity, "System", "CancelContactUs", "");
		// The keyboard is closed using the comment field's window token.
		if (dialog.commentEdit != null) {
			InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
			imm.hideSoftInputFromWindow(dialog.commentEdit.getWindowToken(), 0);
		}
	}

	@Override
	public final void onPositive(MaterialDialog materialDialog) {
		String email = dialog.emailEdit.getText().toString();
		String comment = dialog.commentEdit.getText().toString();

		if (StringUtils.isBlank(email) || StringUtils.isBlank(comment)) {
			// The email is checked first, so when both fields are blank the email alert is the one
			// shown.
			int resId = StringUtils.isBlank(email) ? R.string.contact_us_alert_email
				: R.string.contact_us_alert_contents;
			ScoreUtils.showOkDialog(activity,
				activity.getString(R.string.app_name), StringUtils
					.nullToEmpty(activity.getString(resId)),
				true, new ContactUsRetryListener(this, email, comment));
		} else {
			String appVersion = "";

			// If the package lookup fails, the version stays empty in the report.
			try {
				appVersion = activity.getPackageManager().getPackageInfo(activity.getPackageName(), 0).versionName;
			} catch (Exception e) {
				e.getMessage();
			}
			String deviceVersion = Build.MODEL;
			String androidVersion = Build.VERSION.RELEASE;

			Context context = activity.getApplicationContext();

			// Diagnostics block with one "Key : value" line per item.
			String requestContacts = "UserId : " + StringUtils.nullToEmpty(RateDialogPrefs.getInstance().getUserId()) + "\n"
				+ "UserName : " + StringUtils.nullToEmpty(RateDialogPrefs.getStringPref(context,
				"userName")) + "\n"
				+ "BannerVisible : " + RateDialogPrefs.getInstance().isActive() + "\n"
				+ "App Version : " + appVersion + "\n"
				+ "Platform : Android\n"
				+ "Device Model : " + deviceVersion + "\n"
				+ "Android Version : " + androidVersion + "\n";

			AnalyticsTracker.sendEvent(activity, "System", "SendContactUs", "");

			Map<String, String> params = new HashMap<String, String>();
			params.put("email", email);
			// The comment is framed by separator lines, with the diagnostics block between the
			// last two, so the receiver sees the user's text first and the device details after
			// it.
			params.put("comment", "\n" + comment + "\n===========================================\n"
				+ requestContacts + "===========================================");

			// The response and error listeners hold this callback so they can reach the activity
			// and the dialog's fields.
			RequestManager.getInstance(activity).getCached("/contactUsAction.json",
				params,
				new ContactUsResponseListener(this),
				new ContactUsErrorListener(this));

			// The keyboard is hidden right after the request is issued, before any response
			// arrives.
			if (dialog.commentEdit != null) {
				InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
				imm.hideSoftInputFromWindow(dialog.commentEdit.getWindowToken(), 0);
			}
		}
	}
}
