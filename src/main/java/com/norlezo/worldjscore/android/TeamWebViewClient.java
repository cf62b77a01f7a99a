/*
 * Manages the team web view's page loads. A progress bar shows when a page starts and hides when
 * it finishes, and the cache is cleared after each load. The back and forward buttons are dimmed
 * and disabled when there is no history in that direction. Mail, phone, SMS and media links are
 * sent to external apps instead of loading in the view.
 */
package com.norlezo.worldjscore.android;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import com.norlezo.worldjscore.util.AnalyticsTracker;

 final class TeamWebViewClient extends WebViewClient {

    final TeamActivity activity;

    private ProgressBar progressBar;
    
    public TeamWebViewClient(TeamActivity activity, ProgressBar bar) {
    	this.activity = activity;  
    	this.progressBar = bar;
    }

	@Override
	public void onPageStarted(WebView view, String url, Bitmap iconvoid) {
		super.onPageStarted(view, url, iconvoid);
		if(progressBar != null) {
			progressBar.setVisibility(View.VISIBLE);
		}
	}
    
    public void onPageFinished(WebView view, String url) {
		super.onPageFinished(view, url);
    	if(progressBar != null) {
    		progressBar.setVisibility(View.GONE);
    	}
    	if( activity.webView != null ) {
    		try {
    			// Errors while clearing are reported to analytics and caught, so the button
    			// updates below still run.
    			activity.webView.clearCache(true);
    		} catch( Exception e ) {
    			new StringBuilder("WebViewClearCache ").append(e.getMessage());
    			AnalyticsTracker.sendError(activity, "WebViewClearCache",e);
    		}
    	}
		if( activity.backButton != null ) {
			// Each button is fully opaque and enabled when there is history in its direction;
			// otherwise it is set to 0.3 alpha and disabled.
			if( activity.webView.canGoBack() ) {
				activity.backButton.setAlpha(1.0f);
				activity.backButton.setEnabled(true);
	    	} else {
	    		activity.backButton.setAlpha(0.3f);
	    		activity.backButton.setEnabled(false);
	    	}
		}
		if( activity.forwardButton != null ) {
			if( activity.webView.canGoForward() ) {
				activity.forwardButton.setAlpha(1.0f);
				activity.forwardButton.setEnabled(true);
	    	} else {
	    		activity.forwardButton.setAlpha(0.3f);
	    		activity.forwardButton.setEnabled(false);
	    	}
		}
    }

	@Override
	public boolean shouldOverrideUrlLoading(WebView view, String url) {
		boolean rtn=false;
    	// Mail, phone and SMS links match by prefix and media by file suffix. For example, "a.mp3"
    	// opens an audio player, while "a.mp3?x=1" matches nothing and loads in the view.
    	if (url.startsWith("mailto:") || url.startsWith("tel:") || url.startsWith("sms:")) {
    		rtn = true;
    		Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
    		ProgressWebViewClient.startExternal(activity, intent);
    	} else if(url.endsWith(".mp3")) {
    		rtn = true;
			Intent intent = new Intent(Intent.ACTION_VIEW);
			intent.setDataAndType(Uri.parse(url), "audio/*"); 
			ProgressWebViewClient.startExternal(activity, intent);
    	} else if(url.endsWith(".mp4") || url.endsWith(".3gp")) {
    		rtn = true;
			Intent intent = new Intent(Intent.ACTION_VIEW);
			intent.setDataAndType(Uri.parse(url), "video/*"); 
			ProgressWebViewClient.startExternal(activity, intent);
    	} else {
    		// Defers to the base WebViewClient, whose default lets the web view load the URL
    		// itself.
    		rtn = super.shouldOverrideUrlLoading(view, url);
    	}
		return rtn;
	}
}
