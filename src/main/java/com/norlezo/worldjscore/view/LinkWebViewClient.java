/*
 * Drives the popup's web view. It shows the popup's progress view while a page loads, then hides
 * it and clears the WebView cache once loading finishes. Mail, phone, SMS and media links are sent
 * to external apps using the same string tests LinkOpenChromeClient applies to new-window
 * requests. Errors from clearing the cache are reported through AnalyticsTracker instead of being
 * thrown.
 */
package com.norlezo.worldjscore.view;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.norlezo.worldjscore.util.AnalyticsTracker;

final class LinkWebViewClient extends WebViewClient {
	final WebPopup popup;

	public LinkWebViewClient(WebPopup popup) {
		this.popup = popup;
	}

	@Override
	public final void onPageFinished(WebView view, String url) {
		super.onPageFinished(view, url);

		// The popup's views are null-checked, so a popup without a progress view or web view just
		// skips that step.
		if (this.popup.progressView != null) {
			this.popup.progressView.setVisibility(View.GONE);
		}
		
		if (this.popup.webView != null) {
			try {
				// true also deletes disk-cached files, so later loads cannot be served from the
				// cache.
				this.popup.webView.clearCache(true);
			} catch (Exception e) {
				AnalyticsTracker.sendError(this.popup.webView.getContext(), "WebViewClearCache", e);
			}
		}
	}

	@Override
	public final void onPageStarted(WebView view, String url, Bitmap favicon) {
		super.onPageStarted(view, url, favicon);

		if (this.popup.progressView != null) {
			this.popup.progressView.setVisibility(View.VISIBLE);
		}
	}

	@Override
	public final boolean shouldOverrideUrlLoading(WebView view, String url) {

		// Matching is on the raw string: a link such as track.mp3?x=1 fails the endsWith test and
		// loads inside the view.
		if (url.startsWith("mailto:") || url.startsWith("tel:") || url.startsWith("sms:")) {
			Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
			LinkOpenChromeClient.openExternal(view, intent);
		} else if (url.endsWith(".mp3")) {
			Intent intent = new Intent(Intent.ACTION_VIEW);
			Uri uri = Uri.parse(url);
			intent.setDataAndType(uri, "audio/*");
			LinkOpenChromeClient.openExternal(view, intent);
		} else if (url.endsWith(".mp4") || url.endsWith(".3gp")) {
			Intent intent = new Intent(Intent.ACTION_VIEW);
			Uri uri = Uri.parse(url);
			intent.setDataAndType(uri, "video/*");
			LinkOpenChromeClient.openExternal(view, intent);
		} else {
			// All other URLs keep the default behavior, which lets the web view load them itself.
			return super.shouldOverrideUrlLoading(view, url);
		}

		// true stops the web view from loading the URL, even when no app was found to open it.
		return true;
	}
}
