/*
 * Builds the contact form: a MaterialDialog builder with a custom view holding email and comment
 * fields, both tinted with the primary color. Its OK and Cancel buttons are wired to
 * ContactUsButtonCallback. That callback and the retry and result listeners read the two fields
 * through package access. show displays the built dialog and reports a DialogException to
 * analytics instead of letting it propagate.
 */
package com.norlezo.worldjscore.custom.view;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.EditText;

import com.afollestad.materialdialogs.MaterialDialog;
import com.afollestad.materialdialogs.internal.MDTintHelper;
import com.norlezo.worldjscore.android.R;
import com.norlezo.worldjscore.util.AnalyticsTracker;
import com.norlezo.worldjscore.util.ScoreUtils;

public final class ContactUsDialog {

	MaterialDialog.Builder builder;
	EditText emailEdit;
	EditText commentEdit;
	Activity activity;

	/**
	 * Standard constructor for the contact us dialog.
	 */
	@SuppressLint("InflateParams")
	public ContactUsDialog(Activity activity) {
		this.activity = activity;
		this.builder = ScoreUtils.createBaseDialogBuilder(activity);
		this.builder.title(R.string.contact_us);

		// Inflated without a parent because the builder places the view itself, which is why the
		// lint warning is suppressed.
		View dialogView = activity.getLayoutInflater().inflate(R.layout.contact_us_dialog, null);
		builder.customView(dialogView, false);

		emailEdit = (EditText) dialogView.findViewById(R.id.emailEditText);
		commentEdit = (EditText) dialogView.findViewById(R.id.commentEditText);
		MDTintHelper.setTint(emailEdit, ContextCompat.getColor(activity, R.color.colorPrimary));
		MDTintHelper.setTint(commentEdit, ContextCompat.getColor(activity, R.color.colorPrimary));

		builder.positiveText(R.string.ok);
		builder.negativeText(R.string.cancel);
		// The callback receives this object so it can read the fields when a button is pressed.
		builder.callback(new ContactUsButtonCallback(this, activity));
	}

	public void show() {
		if (builder != null) {
			try {
				if(emailEdit != null) {
					// The email field is focused before showing, so the form opens at its first
					// field.
					emailEdit.requestFocus();
				}
				builder.show();
			} catch(MaterialDialog.DialogException e) {
				AnalyticsTracker.sendError(activity, "MaterialDialog.DialogException ContacUsDialog1", e);
			}
		}
	}
}
