/*
 * Shows a web page in a popup view added to the window's root view, with close, hide and custom
 * buttons, and keeps the popup shown last in static fields. show inflates the layout, sets up and
 * wires the WebView and buttons, adds the view, loads the link and then marks itself current.
 * dismiss and dismissCurrent destroy the WebView, remove the view and clear that static state. The
 * listener objects are given this popup and can reach its package-visible activity, WebView and
 * progress view.
 */
package com.norlezo.worldjscore.view;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.Button;

import com.norlezo.worldjscore.util.StringUtils;

public final class WebPopup {

	
	Activity activity;
	/**
	 * Set only by the two-argument constructor; when true, show hides the hide button instead of
	 * giving it a listener.
	 */
	private boolean hideButtonHidden;
	
	/**
	 * Shared by all instances, so only the popup shown last is reachable through current.
	 */
	private static boolean showing = false;
	private static WebPopup current = null;
	
	public WebPopup(Activity activity) {
		this.activity = activity;
	}
	/**
	 * The byte argument only selects this overload; its value is never read.
	 */
	public WebPopup(Activity activity, byte nouse) {
		this.activity = activity;
		this.hideButtonHidden = true;
	}
	
	public static boolean isShowing() {
		return showing;
	}
	
	public static void dismissCurrent() {
		// Any exception from dismiss is swallowed here; if it throws before the fields below are
		// cleared, current and showing keep their old values.
		try {
			if (current != null) {
				current.dismiss();
				current = null;
				showing = false;
			}
		} catch (Exception e) {
		}
	}
	
	final void dismiss() {
		if (this.webView != null) {
			this.webView.destroy();
		}
		if (this.parentView != null && this.popupView != null) {
			this.parentView.removeView(this.popupView);
		}
		// The shared state is cleared whenever any instance is dismissed, even one that is not
		// current.
		if (current != null) {
			current = null;
			showing = false;
		}
	}
	
	private ViewGroup parentView;
	private View popupView;
	WebView webView;
	View progressView;
	
	public final void show(String matchId, String category, String link, String title) {
		// The popup is attached to the root of the window's decor view, above the views already in
		// it.
		parentView = (ViewGroup) activity.getWindow().getDecorView().getRootView();
		popupView = activity.getLayoutInflater().inflate(com.norlezo.worldjscore.android.R.layout.webview_popup, null);
		webView = (WebView) popupView.findViewById(com.norlezo.worldjscore.android.R.id.webview);
		webView.getSettings().setJavaScriptEnabled(true);
		webView.getSettings().setSupportZoom(true);
		webView.getSettings().setUseWideViewPort(true);
		webView.getSettings().setAllowContentAccess(true);
		webView.getSettings().setAllowFileAccess(true);
		webView.getSettings().setLoadWithOverviewMode(true);
		webView.getSettings().setSupportMultipleWindows(true);
		webView.setVerticalScrollbarOverlay(true);
		webView.requestFocus(View.FOCUS_DOWN);
		
		webView.setWebViewClient(new LinkWebViewClient(this));
		webView.setWebChromeClient(new LinkOpenChromeClient(this));
		webView.setOnTouchListener(new PopupTouchListener(this));
		
		progressView = popupView.findViewById(com.norlezo.worldjscore.android.R.id.progress);
		// The progress view is made visible before loading starts.
		progressView.setVisibility(View.VISIBLE);
		popupView.findViewById(com.norlezo.worldjscore.android.R.id.bg).setOnClickListener(new PopupClickListener(this));
		popupView.findViewById(com.norlezo.worldjscore.android.R.id.close).setOnClickListener(new PredictPopupCloseListener(this));
		View btnHide = popupView.findViewById(com.norlezo.worldjscore.android.R.id.hide);
		if(hideButtonHidden){
			btnHide.setVisibility(View.GONE);
		}else{
			btnHide.setOnClickListener(new PredictPopupHideListener(this, matchId));
		}
		Button btnCustom = (Button)popupView.findViewById(com.norlezo.worldjscore.android.R.id.custom);
		// A category of "p" in any letter case labels the button with the prediction string and
		// any other category with the ok string; a null category throws NullPointerException.
		btnCustom.setText("p".equals(category.toLowerCase()) ? activity.getString(com.norlezo.worldjscore.android.R.string.prediction) : activity.getString(com.norlezo.worldjscore.android.R.string.ok));
		btnCustom.setOnClickListener(new PredictPopupOpenListener(this, category, title));
		parentView.addView(popupView);
		// The link goes through StringUtils.nullToEmpty and is trimmed before loading.
		webView.loadUrl(StringUtils.nullToEmpty(link).trim());
		// The static state is set only after everything above succeeds, so an exception earlier in
		// show leaves the previous current in place.
		showing = true;
		current = this;
	}
	
}
