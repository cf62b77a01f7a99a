/*
 * Handles a page's request to open a new window by inspecting the link under the last hit test.
 * Mail, phone and SMS links, and URLs ending in .mp3, .mp4 or .3gp, are handed to another app
 * through a view intent. Any other URL, or a missing one, gets the default WebChromeClient
 * handling. LinkWebViewClient also uses openExternal, which silently ignores links that no
 * installed app can open.
 */
package com.norlezo.worldjscore.view;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Message;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

final class LinkOpenChromeClient extends WebChromeClient {
	final WebPopup popup;

	LinkOpenChromeClient(WebPopup popup) {
		this.popup = popup;
	}

	@Override
	public final boolean onCreateWindow(WebView view, boolean isDialog, boolean isUserGesture, Message resultMsg) {
		// The target URL comes from the hit test result's extra, not from resultMsg; a null or
		// empty extra falls back to the default handling.
		WebView.HitTestResult href = view.getHitTestResult();
		final String url = href.getExtra();

		if ((url == null) || url.equals("")) {
			return super.onCreateWindow(view, isDialog, isUserGesture, resultMsg);
		}

		if (url.startsWith("mailto:") || url.startsWith("tel:") || url.startsWith("sms:")) {
			Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
			openExternal(view, intent);
		} else if (url.endsWith(".mp3")) {
			Intent intent = new Intent(Intent.ACTION_VIEW);
			Uri uri = Uri.parse(url);
			// Data and type are set in one call because setting either one alone clears the other
			// on an Intent.
			intent.setDataAndType(uri, "audio/*");
			openExternal(view, intent);
		} else if (url.endsWith(".mp4") || url.endsWith(".3gp")) {
			Intent intent = new Intent(Intent.ACTION_VIEW);
			Uri uri = Uri.parse(url);
			intent.setDataAndType(uri, "video/*");
			openExternal(view, intent);
		} else {
			return super.onCreateWindow(view, isDialog, isUserGesture, resultMsg);
		}

		// Reached only after one of the three external branches has started its intent (or
		// silently failed to find an app).
		return true;
	}

	static void openExternal(WebView view, Intent intent) {
		try {
			view.getContext().startActivity(intent);
		} catch (ActivityNotFoundException e) {
			// No app on the device can handle this link.
		}
	}
}
