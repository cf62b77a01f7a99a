/*
 * Handles requests from the team web page to open a new window, using the link from the view's
 * last hit test. Mail, phone and SMS links and audio or video file links go to external apps.
 * Anything else falls back to WebChromeClient's default.
 */
package com.norlezo.worldjscore.android;

import android.content.Intent;
import android.net.Uri;
import android.os.Message;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

 final class TeamWebChromeClient extends WebChromeClient {

    final TeamActivity activity;

    TeamWebChromeClient(TeamActivity activity) {
        this.activity = activity;
    }

	public boolean onCreateWindow(WebView view, boolean isUserGesture, boolean showDialogs, Message resultMsg) {
		WebView.HitTestResult result = view.getHitTestResult();
		// A null hit-test extra becomes an empty string, which matches no branch and so reaches
		// the default handling.
		String data = result.getExtra() == null ? "" : result.getExtra(); 
		boolean rtn=false;
		if (data.startsWith("mailto:") || data.startsWith("tel:") || data.startsWith("sms:")) {
			// Returning true tells the web view that this request was handled here.
			rtn = true;
			Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(data));
			ProgressWebViewClient.startExternal(activity, intent);
		} else if(data.endsWith(".mp3")) {
			rtn = true;
			Intent intent = new Intent(Intent.ACTION_VIEW);
			intent.setDataAndType(Uri.parse(data), "audio/*"); 
			ProgressWebViewClient.startExternal(activity, intent);
		} else if(data.endsWith(".mp4") || data.endsWith(".3gp")) {
			rtn = true;
			Intent intent = new Intent(Intent.ACTION_VIEW);
			intent.setDataAndType(Uri.parse(data), "video/*"); 
			ProgressWebViewClient.startExternal(activity, intent);
		} else {
			rtn = super.onCreateWindow(view, isUserGesture, showDialogs, resultMsg);
		}
		return rtn;
	}
}
