/*
 * Handles the server's reply to a contact message. When contactUsYn is "Y", it hides the keyboard
 * and shows the returned message as a toast. Any other flag does nothing, and a reply that is not
 * a JSONObject or lacks a key is caught and dropped.
 */
package com.norlezo.worldjscore.custom.view;

import android.content.Context;
import android.view.inputmethod.InputMethodManager;

import com.android.volley.Response;
import com.norlezo.worldjscore.android.ToastHelper;

import org.json.JSONObject;

// Contact Us result
final class ContactUsResponseListener implements Response.Listener {
	final ContactUsButtonCallback callback;

	ContactUsResponseListener(ContactUsButtonCallback callback) {
		this.callback = callback;
	}

	@Override
	public final void onResponse(Object o) {
		JSONObject response = (JSONObject) o;

		try {
			// Both keys are read before the flag is checked, so a reply without "message" fails
			// even when the flag is "Y".
			String resultYn = response.getString("contactUsYn");
			String messageText = response.getString("message");
			if ("Y".equals(resultYn)) {
				InputMethodManager imm = (InputMethodManager) callback.activity
					.getSystemService(Context.INPUT_METHOD_SERVICE);
				imm.hideSoftInputFromWindow(callback.dialog.commentEdit.getWindowToken(), 0);

				ToastHelper.showToast(messageText, callback.activity);
			}
		} catch (Exception ex) {
			ex.getMessage();
			new StringBuilder("Contact us result error:").append(ex.getMessage());
		}
	}
}
