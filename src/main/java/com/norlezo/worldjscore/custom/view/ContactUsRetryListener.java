/*
 * OK handler for the validation and send-error alerts. It reopens a new contact dialog holding
 * what the user typed, with focus on the field that still needs input.
 */
package com.norlezo.worldjscore.custom.view;

import android.content.DialogInterface;

import com.afollestad.materialdialogs.MaterialDialog;
import com.norlezo.worldjscore.util.AnalyticsTracker;
import com.norlezo.worldjscore.util.StringUtils;

final class ContactUsRetryListener implements DialogInterface.OnClickListener {
	final ContactUsButtonCallback callback;
	final String email;
	final String comment;

	ContactUsRetryListener(ContactUsButtonCallback callback, String email, String comment) {
		this.callback = callback;
		this.email = email;
		this.comment = comment;
	}

	@Override
	public final void onClick(DialogInterface dialogInterface, int i) {
		// A new dialog is built for each retry, so the earlier dialog's fields are not reused.
		ContactUsDialog dialog = new ContactUsDialog(callback.activity);
		// Focus goes to the field that was blank, or to the comment after a failed send. The
		// entered text comes back.
		if (StringUtils.isBlank(this.email)) {
			if(dialog.emailEdit != null) {
				dialog.emailEdit.requestFocus();
			}
			if(dialog.commentEdit != null) {
				dialog.commentEdit.setText(StringUtils.nullToEmpty(this.comment));
			}
		} else {
			if(dialog.emailEdit != null) {
				dialog.emailEdit.setText(StringUtils.nullToEmpty(this.email));
			}
			if(dialog.commentEdit != null) {
				dialog.commentEdit.setText(StringUtils.nullToEmpty(this.comment));
				dialog.commentEdit.requestFocus();
			}
		}

		if(dialog.builder != null) {
			try {
				// Calls the builder directly rather than ContactUsDialog.show, which would move
				// focus to the email field and undo the focus choice above.
				dialog.builder.show();
			} catch (MaterialDialog.DialogException e) {
				AnalyticsTracker.sendError(dialog.activity, "MaterialDialog.DialogException ContacUsDialog2", e);
			}
		}
	}
}
